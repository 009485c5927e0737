// Web view of oasGraphicLibrary:OasButterflyValveWidget: the state image and turn that
// BOasButterflyValveWidget paints with its io status and motor.
define(["bajaux/Widget", "nmodule/oasGraphicLibrary/rc/widget/general/iostatus/OasIoStatus",
  "nmodule/oasGraphicLibrary/rc/widget/general/motor/OasMotor"], function (Widget, OasIoStatus, OasMotor) {
  "use strict";

  var ROTATION = { right: 90, up: 180, left: 270, down: 0 };

  function OasButterflyValve() {
    Widget.apply(this, arguments);
  }
  OasButterflyValve.prototype = Object.create(Widget.prototype);

  OasButterflyValve.prototype.doLoad = function (value) {
    var image = "butterfly_valve";
    this.getElement().innerHTML = "<img src='/module/oasGraphicLibrary/rc/widget/heating/butterflyvalve/" + image + ".svg'" +
      " style='transform: rotate(" + ROTATION[value.get("orientation")] + "deg)'>" + OasIoStatus.html(value) + OasMotor.html(value.get("motor"));
  };

  return OasButterflyValve;
});
