// Web view of oasGraphicLibrary:OasElectricAirHeaterWidget: the state image and turn that
// BOasElectricAirHeaterWidget paints with its io status.
define(["bajaux/Widget", "nmodule/oasGraphicLibrary/rc/widget/general/iostatus/OasIoStatus"], function (Widget, OasIoStatus) {
  "use strict";

  var ROTATION = { right: 0, up: 90, left: 180, down: 270 };

  function OasElectricAirHeater() {
    Widget.apply(this, arguments);
  }
  OasElectricAirHeater.prototype = Object.create(Widget.prototype);

  OasElectricAirHeater.prototype.doLoad = function (value) {
    var image = "electricAirHeater" + (value.get("errorStatus") ? "Error" : value.get("operationMode") ? "OperationMode" : "");
    this.getElement().innerHTML = "<img src='/module/oasGraphicLibrary/rc/widget/aircondition/electricairheater/" + image + ".svg'" +
      " style='transform: rotate(" + ROTATION[value.get("orientation")] + "deg)'>" + OasIoStatus.html(value);
  };

  return OasElectricAirHeater;
});
