// Browser side of oasGraphicLibrary:OasPopupBinding: bind(element) makes a click on the element
// open
// a popup with the binding's title (a format on its target, %name% by default) and the target's
// value, over a backdrop when modal, closed by its Close button.
define(["baja"], function (baja) {
  "use strict";

  // binding: the OasPopupBinding component.
  function OasPopupBinding(binding) {
    this.binding = binding;
  }

  OasPopupBinding.prototype.bind = function (element) {
    var that = this;
    element.style.cursor = "pointer";
    element.addEventListener("click", function () {
      that.open();
    });
  };

  OasPopupBinding.prototype.open = function () {
    var binding = this.binding;
    return baja.resolve(binding.get("ord")).then(function (target) {
      var popup = document.body.appendChild(document.createElement("div"));
      popup.className = "oas-popup";
      popup.style.cssText = binding.get("modal") ? "position: fixed; inset: 0; background: rgba(0, 0, 0, 0.3)" : "position: fixed; inset: 0; pointer-events: none";
      popup.innerHTML = "<div style='margin: 20vh auto; width: 240px; padding: 10px; background: white; border: 1px solid gray; pointer-events: auto'>" +
        "<h3></h3><p></p><button>Close</button></div>";
      popup.querySelector("h3").textContent = baja.format(binding.get("title"), target);
      popup.querySelector("p").textContent = baja.format("%out.value%", target);
      popup.querySelector("button").addEventListener("click", function () {
        popup.remove();
      });
      return popup;
    });
  };

  return OasPopupBinding;
});
