// Web view of oasGraphicLibrary:OasValveWidget: the state image and turn that BOasValveWidget
// paints with its io status and motor.
define(["bajaux/Widget", "nmodule/oasGraphicLibrary/rc/widget/general/iostatus/OasIoStatus",
  "nmodule/oasGraphicLibrary/rc/widget/general/motor/OasMotor"], function (Widget, OasIoStatus, OasMotor) {
  "use strict";

  var ROTATION = { right: 90, up: 0, left: 270, down: 180 };

  function OasValve() {
    Widget.apply(this, arguments);
  }
  OasValve.prototype = Object.create(Widget.prototype);

  OasValve.prototype.doLoad = function (value) {
    var image = value.get("valveType") === "valve2way" ? "valve2w" : "valve3w";
    this.getElement().innerHTML = "<img src='/module/oasGraphicLibrary/rc/widget/general/valve/" + image + ".svg'" +
      " style='transform: rotate(" + ROTATION[value.get("orientation")] + "deg)'>" + OasIoStatus.html(value) + OasMotor.html(value.get("motor"));
  };

  return OasValve;
});
