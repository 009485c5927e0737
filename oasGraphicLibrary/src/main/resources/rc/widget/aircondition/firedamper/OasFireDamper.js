// Web view of oasGraphicLibrary:OasFireDamperWidget: the state image and turn that
// BOasFireDamperWidget paints with its io status and motor.
define(["bajaux/Widget", "nmodule/oasGraphicLibrary/rc/widget/general/iostatus/OasIoStatus",
  "nmodule/oasGraphicLibrary/rc/widget/general/motor/OasMotor"], function (Widget, OasIoStatus, OasMotor) {
  "use strict";

  var ROTATION = { right: 180, up: 90, left: 0, down: 270 };

  function OasFireDamper() {
    Widget.apply(this, arguments);
  }
  OasFireDamper.prototype = Object.create(Widget.prototype);

  OasFireDamper.prototype.doLoad = function (value) {
    var image = "fire_damper_" + (value.get("errorStatus") ? "error" : "normal");
    this.getElement().innerHTML = "<img src='/module/oasGraphicLibrary/rc/widget/aircondition/firedamper/" + image + ".svg'" +
      " style='transform: rotate(" + ROTATION[value.get("orientation")] + "deg)'>" + OasIoStatus.html(value) + OasMotor.html(value.get("motor"));
  };

  return OasFireDamper;
});
