// Browser side of oasGraphicLibrary:OasDoublePopupBinding: bind(element) makes a click on the
// element open a popup headed by headTitle with two parts, each with its title and the part of
// OasPopupBinding: the binding's target (ord, title, popupMode) and its second target (ord2,
// title2, popupMode2), over a backdrop when modal, closed by its Close button.
define(["baja", "nmodule/oasGraphicLibrary/rc/bindings/OasPopupBinding"], function (baja, OasPopupBinding) {
  "use strict";

  // binding: the OasDoublePopupBinding component.
  function OasDoublePopupBinding(binding) {
    this.binding = binding;
  }

  OasDoublePopupBinding.prototype.bind = OasPopupBinding.prototype.bind;

  OasDoublePopupBinding.prototype.open = function () {
    var binding = this.binding;
    return Promise.all([ binding.get("ord"), binding.get("ord2") ].map(function (ord) {
      return ord && ord !== "null" ? baja.resolve(ord) : null;
    }).concat(baja.lex("oasGraphicLibrary"))).then(function (found) {
      var box = OasPopupBinding.popup("oas-double-popup", binding.get("modal"));
      box.insertBefore(document.createElement("h3"), box.lastChild).textContent = binding.get("headTitle");
      found.slice(0, 2).forEach(function (target, i) {
        if (target) {
          box.insertBefore(document.createElement("h4"), box.lastChild).textContent = baja.format(binding.get(i ? "title2" : "title"), target);
          OasPopupBinding.part(box.insertBefore(document.createElement("div"), box.lastChild), target, binding.get(i ? "popupMode2" : "popupMode"), found[2]);
        }
      });
      return box.parentNode;
    });
  };

  return OasDoublePopupBinding;
});
