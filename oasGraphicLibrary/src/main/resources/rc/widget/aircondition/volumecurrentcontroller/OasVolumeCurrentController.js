// Web view of oasGraphicLibrary:OasVolumeCurrentControllerWidget: the state image and turn that
// BOasVolumeCurrentControllerWidget paints with its io status and motor.
define(["bajaux/Widget", "nmodule/oasGraphicLibrary/rc/widget/general/iostatus/OasIoStatus",
  "nmodule/oasGraphicLibrary/rc/widget/general/motor/OasMotor"], function (Widget, OasIoStatus, OasMotor) {
  "use strict";

  var ROTATION = { right: 180, up: 270, left: 0, down: 90 };

  function OasVolumeCurrentController() {
    Widget.apply(this, arguments);
  }
  OasVolumeCurrentController.prototype = Object.create(Widget.prototype);

  OasVolumeCurrentController.prototype.doLoad = function (value) {
    var image = "volumecurrentcontroller" + (value.get("errorStatus") ? "_error" : "");
    this.getElement().innerHTML = "<img src='/module/oasGraphicLibrary/rc/widget/aircondition/volumecurrentcontroller/" + image + ".svg'" +
      " style='transform: rotate(" + ROTATION[value.get("orientation")] + "deg)'>" + OasIoStatus.html(value) + OasMotor.html(value.get("motor"));
  };

  return OasVolumeCurrentController;
});
