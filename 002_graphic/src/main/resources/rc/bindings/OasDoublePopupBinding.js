// Browser side of oasGraphicLibrary:OasDoublePopupBinding: bind(element) makes a click on the
// element open a popup headed by headTitle with two parts, the title and value of the binding's
// target (ord, title) and of its second target (ord2, title2), over a backdrop when modal, closed by
// its Close button.
define(["baja"], function (baja) {
  "use strict";

  // binding: the OasDoublePopupBinding component.
  function OasDoublePopupBinding(binding) {
    this.binding = binding;
  }

  OasDoublePopupBinding.prototype.bind = function (element) {
    var that = this;
    element.style.cursor = "pointer";
    element.addEventListener("click", function () {
      that.open();
    });
  };

  OasDoublePopupBinding.prototype.open = function () {
    var binding = this.binding;
    return Promise.all([ binding.get("ord"), binding.get("ord2") ].map(function (ord) {
      return ord && ord !== "null" ? baja.resolve(ord) : null;
    })).then(function (targets) {
      var popup = document.body.appendChild(document.createElement("div"));
      popup.className = "oas-double-popup";
      popup.style.cssText = binding.get("modal") ? "position: fixed; inset: 0; background: rgba(0, 0, 0, 0.3)" : "position: fixed; inset: 0; pointer-events: none";
      popup.innerHTML = "<div style='margin: 20vh auto; width: 240px; padding: 10px; background: white; border: 1px solid gray; pointer-events: auto'>" +
        "<h3></h3><h4></h4><p></p><h4></h4><p></p><button>Close</button></div>";
      popup.querySelector("h3").textContent = binding.get("headTitle");
      targets.forEach(function (target, i) {
        if (target) {
          popup.querySelectorAll("h4")[i].textContent = baja.format(binding.get(i ? "title2" : "title"), target);
          popup.querySelectorAll("p")[i].textContent = baja.format("%out.value%", target);
        }
      });
      popup.querySelector("button").addEventListener("click", function () {
        popup.remove();
      });
      return popup;
    });
  };

  return OasDoublePopupBinding;
});
