// Web view of the OasValueBoxWidget: the value text in its foreground on the background brush, in a
// border of its border brush, with the io status beside it when showIOStatus is set, as
// BOasValueBoxWidget paints it.
define(["bajaux/Widget", "nmodule/oasGraphicLibrary/rc/widget/general/iostatus/OasIoStatus"], function (Widget, OasIoStatus) {
  "use strict";

  function OasValueBox() {
    Widget.apply(this, arguments);
  }
  OasValueBox.prototype = Object.create(Widget.prototype);

  OasValueBox.prototype.doLoad = function (value) {
    var el = this.getElement(), box;
    el.innerHTML = "<div style='display: inline-flex; align-items: center'><div class='oas-valuebox' style='padding: 2px 5px;" +
      " border: 2.4px solid; border-radius: 1px; font: bold 18px \"Source Sans Pro\"'></div>" +
      (value.get("showIOStatus") ? OasIoStatus.html(value) : "") + "</div>";
    box = el.querySelector(".oas-valuebox");
    box.textContent = value.get("value");
    box.style.background = value.get("background");
    box.style.color = value.get("foreground");
    box.style.borderColor = value.get("borderColor");
  };

  return OasValueBox;
});
