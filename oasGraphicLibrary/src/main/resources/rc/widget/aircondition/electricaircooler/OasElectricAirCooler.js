// Web view of oasGraphicLibrary:OasElectricAirCoolerWidget: the state image and turn that
// BOasElectricAirCoolerWidget paints with its io status.
define(["bajaux/Widget", "nmodule/oasGraphicLibrary/rc/widget/general/iostatus/OasIoStatus"], function (Widget, OasIoStatus) {
  "use strict";

  var ROTATION = { right: 0, up: 90, left: 180, down: 270 };

  function OasElectricAirCooler() {
    Widget.apply(this, arguments);
  }
  OasElectricAirCooler.prototype = Object.create(Widget.prototype);

  OasElectricAirCooler.prototype.doLoad = function (value) {
    var image = "electricAirCooler" + (value.get("errorStatus") ? "Error" : value.get("operationMode") ? "OperationMode" : "");
    this.getElement().innerHTML = "<img src='/module/oasGraphicLibrary/rc/widget/aircondition/electricaircooler/" + image + ".svg'" +
      " style='transform: rotate(" + ROTATION[value.get("orientation")] + "deg)'>" + OasIoStatus.html(value);
  };

  return OasElectricAirCooler;
});
