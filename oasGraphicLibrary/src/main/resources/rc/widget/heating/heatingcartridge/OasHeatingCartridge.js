// Web view of oasGraphicLibrary:OasHeatingCartridgeWidget: the state image and turn that
// BOasHeatingCartridgeWidget paints with its io status.
define(["bajaux/Widget", "nmodule/oasGraphicLibrary/rc/widget/general/iostatus/OasIoStatus"], function (Widget, OasIoStatus) {
  "use strict";

  var ROTATION = { right: 90, up: 0, left: 270, down: 180 };

  function OasHeatingCartridge() {
    Widget.apply(this, arguments);
  }
  OasHeatingCartridge.prototype = Object.create(Widget.prototype);

  OasHeatingCartridge.prototype.doLoad = function (value) {
    var image = "heating_cartridge_" + (value.get("errorStatus") ? "error" : value.get("operationMode") ? "on" : "off");
    this.getElement().innerHTML = "<img src='/module/oasGraphicLibrary/rc/widget/heating/heatingcartridge/" + image + ".svg'" +
      " style='transform: rotate(" + ROTATION[value.get("orientation")] + "deg)'>" + OasIoStatus.html(value);
  };

  return OasHeatingCartridge;
});
