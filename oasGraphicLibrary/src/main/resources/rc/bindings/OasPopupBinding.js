// Browser side of oasGraphicLibrary:OasPopupBinding: bind(element) makes a click on the element
// open a popup with the binding's title (a format on its target, %name% by default) and the
// target's part, over a backdrop when modal, closed by its Close button.
// OasPopupBinding.part(div, target, mode, lex) fills a target's part as the Hx popup
// (HxPopupUtils.handlePopupMode) and the Workbench dialog do: the target's value in its facets, its
// operation mode, and the controls that the popup mode allows: Off none; Set: Set; Override:
// Override and Auto; Permission: each that the page's user may invoke on the target. A control
// invokes the target's action with the value entered (a number for a numeric point, a choice of
// the facets for a boolean or enum point); the part then shows the new value.
define(["baja"], function (baja) {
  "use strict";

  // Each control: its lexicon key, whether it takes the value entered, and the actions that a
  // boolean point takes instead, for true and for false.
  var CONTROLS = {
    emergencyOverride: [ "Popup.emergency.button", true, [ "emergencyActive", "emergencyInactive" ] ],
    emergencyAuto: [ "Popup.emergency.auto" ],
    override: [ "Popup.override.button", true, [ "active", "inactive" ] ],
    auto: [ "Popup.override.auto" ],
    set: [ "Popup.set.button", true ]
  };

  // The controls of each mode but Permission, offered when the user may invoke the first.
  var MODES = { Off: [], Set: [ "set" ], Override: [ "override", "auto" ] };

  // binding: the OasPopupBinding component.
  function OasPopupBinding(binding) {
    this.binding = binding;
  }

  // The actions of the control on the target.
  function actions(target, control) {
    return typeof target.get("out").value === "boolean" && CONTROLS[control][2] || [ control ];
  }

  function may(target, control) {
    return actions(target, control).some(function (action) {
      return target.canInvoke(action);
    });
  }

  // The controls that the mode offers the page's user on the target.
  function controls(target, mode) {
    if (mode !== "Permission") {
      return MODES[mode].length && may(target, MODES[mode][0]) ? MODES[mode] : [];
    }
    return Object.keys(CONTROLS).filter(function (control) {
      return may(target, control) || control === "emergencyAuto" && may(target, "emergencyOverride");
    });
  }

  // A value of the target in its facets.
  function text(target, value) {
    var facets = target.get("facets") || {};
    if (typeof value === "number") {
      return value.toFixed(facets.precision === undefined ? 1 : facets.precision) + (facets.units ? " " + facets.units : "");
    }
    return typeof value === "boolean" ? (value ? facets.trueText || "true" : facets.falseText || "false") : String(value);
  }

  // Where the value is entered: a number over the facets' min..max, or a choice of the facets.
  function entry(target) {
    var facets = target.get("facets") || {}, value = target.get("out").value, input;
    if (typeof value === "number") {
      input = document.createElement("input");
      input.type = "number";
      input.min = typeof facets.min === "number" ? facets.min : 0;
      input.max = typeof facets.max === "number" ? facets.max : 100;
      input.step = facets.step || 1;
    } else {
      input = document.createElement("select");
      (typeof value === "boolean" ? [ true, false ] : String(facets.range || "").split(",")).forEach(function (choice) {
        var option = input.appendChild(document.createElement("option"));
        option.value = choice;
        option.textContent = text(target, choice);
      });
    }
    input.value = value;
    return input;
  }

  // The value entered, as the target's actions take it.
  function entered(target, input) {
    var value = target.get("out").value;
    return typeof value === "number" ? Number(input.value) : typeof value === "boolean" ? input.value === "true" : input.value;
  }

  OasPopupBinding.part = function (div, target, mode, lex) {
    var names = controls(target, mode), input = entry(target);
    div.innerHTML = "<p class='oas-popup-value'></p><p class='oas-popup-mode'></p>";
    function show() {
      var out = target.get("out");
      div.querySelector(".oas-popup-value").textContent = lex.get("Popup.out.label") + ": " + text(target, out.value);
      div.querySelector(".oas-popup-mode").textContent = lex.get("Popup.override.status.label") + ": " +
        lex.get(out.status.indexOf("overridden") < 0 ? "Popup.override.status.auto.label" : "Popup.override.status.overridden.label");
    }
    show();
    if (names.some(function (control) { return CONTROLS[control][1]; })) {
      div.appendChild(input);
    }
    names.forEach(function (control) {
      var button = div.appendChild(document.createElement("button"));
      button.textContent = lex.get(CONTROLS[control][0]);
      button.addEventListener("click", function () {
        var value = entered(target, input), pair = actions(target, control);
        target.invoke(pair.length > 1 ? pair[value ? 0 : 1] : control, pair.length > 1 || !CONTROLS[control][1] ? null : value).then(show);
      });
    });
  };

  // A popup over the page, over a backdrop when modal, with a Close button; gives its box.
  OasPopupBinding.popup = function (className, modal) {
    var popup = document.body.appendChild(document.createElement("div"));
    popup.className = className;
    popup.style.cssText = modal ? "position: fixed; inset: 0; background: rgba(0, 0, 0, 0.3)" : "position: fixed; inset: 0; pointer-events: none";
    popup.innerHTML = "<div style='margin: 20vh auto; width: 240px; padding: 10px; background: white; border: 1px solid gray; pointer-events: auto'>" +
      "<button>Close</button></div>";
    popup.querySelector("button").addEventListener("click", function () {
      popup.remove();
    });
    return popup.firstChild;
  };

  OasPopupBinding.prototype.bind = function (element) {
    var that = this;
    element.style.cursor = "pointer";
    element.addEventListener("click", function () {
      that.open();
    });
  };

  OasPopupBinding.prototype.open = function () {
    var binding = this.binding;
    return Promise.all([ baja.resolve(binding.get("ord")), baja.lex("oasGraphicLibrary") ]).then(function (found) {
      var box = OasPopupBinding.popup("oas-popup", binding.get("modal"));
      box.insertBefore(document.createElement("h3"), box.lastChild).textContent = baja.format(binding.get("title"), found[0]);
      OasPopupBinding.part(box.insertBefore(document.createElement("div"), box.lastChild), found[0], binding.get("popupMode"), found[1]);
      return box.parentNode;
    });
  };

  return OasPopupBinding;
});
