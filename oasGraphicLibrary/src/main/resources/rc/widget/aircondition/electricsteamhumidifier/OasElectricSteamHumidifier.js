// Web view of oasGraphicLibrary:OasElectricSteamHumidifierWidget: the state image and turn that
// BOasElectricSteamHumidifierWidget paints with its io status.
define(["bajaux/Widget", "nmodule/oasGraphicLibrary/rc/widget/general/iostatus/OasIoStatus"], function (Widget, OasIoStatus) {
  "use strict";

  var ROTATION = { right: 0, up: 270, left: 180, down: 90 };

  function OasElectricSteamHumidifier() {
    Widget.apply(this, arguments);
  }
  OasElectricSteamHumidifier.prototype = Object.create(Widget.prototype);

  OasElectricSteamHumidifier.prototype.doLoad = function (value) {
    var image = "electricSteamHumidifier" + (value.get("errorStatus") ? "Error" : value.get("operationMode") ? "OperationMode" : "");
    this.getElement().innerHTML = "<img src='/module/oasGraphicLibrary/rc/widget/aircondition/electricsteamhumidifier/" + image + ".svg'" +
      " style='transform: rotate(" + ROTATION[value.get("orientation")] + "deg)'>" + OasIoStatus.html(value);
  };

  return OasElectricSteamHumidifier;
});
