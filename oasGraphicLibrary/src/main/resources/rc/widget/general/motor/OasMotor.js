// Web view of oasGraphicLibrary:OasMotorWidget: the state image and turn that BOasMotorWidget
// paints, turned only when magnetic. OasMotor.html(motor) gives the same image to the views whose
// Workbench widget carries a motor child.
define(["bajaux/Widget"], function (Widget) {
  "use strict";

  var ROTATION = { right: 90, up: 0, left: 270, down: 180 };

  function OasMotor() {
    Widget.apply(this, arguments);
  }
  OasMotor.prototype = Object.create(Widget.prototype);

  OasMotor.html = function (value) {
    var image = (value.get("motorType") === "magnetic" ? "magnetic_" : "electric_") + (value.get("errorStatus") ? "error" : value.get("operationMode") ? "on" : "off");
    return "<img src='/module/oasGraphicLibrary/rc/widget/general/motor/" + image + ".svg'" +
      " style='transform: rotate(" + (value.get("motorType") === "magnetic" ? ROTATION[value.get("orientation")] : 0) + "deg)'>";
  };

  OasMotor.prototype.doLoad = function (value) {
    this.getElement().innerHTML = OasMotor.html(value);
  };

  return OasMotor;
});
