// Web view of oasGraphicLibrary:OasDamperWidget: the state image and turn that BOasDamperWidget
// paints with its io status, and its motor when motorized.
define(["bajaux/Widget", "nmodule/oasGraphicLibrary/rc/widget/general/iostatus/OasIoStatus",
  "nmodule/oasGraphicLibrary/rc/widget/general/motor/OasMotor"], function (Widget, OasIoStatus, OasMotor) {
  "use strict";

  var ROTATION = { right: 180, up: 90, left: 0, down: 270 };

  function OasDamper() {
    Widget.apply(this, arguments);
  }
  OasDamper.prototype = Object.create(Widget.prototype);

  OasDamper.prototype.doLoad = function (value) {
    var image = "damper_" + (value.get("isOpen") ? "open" : "closed");
    this.getElement().innerHTML = "<img src='/module/oasGraphicLibrary/rc/widget/aircondition/damper/" + image + ".svg'" +
      " style='transform: rotate(" + ROTATION[value.get("orientation")] + "deg)'>" + OasIoStatus.html(value) +
      (value.get("damperType") === "motorized" ? OasMotor.html(value.get("motor")) : "");
  };

  return OasDamper;
});
