// Web view of oasGraphicLibrary:OasRepairswitchWidget: the state image and turn that
// BOasRepairswitchWidget paints, 1.2 times its size.
define(["bajaux/Widget"], function (Widget) {
  "use strict";

  var ROTATION = { right: 90, up: 0, left: 270, down: 180 };

  function OasRepSwitch() {
    Widget.apply(this, arguments);
  }
  OasRepSwitch.prototype = Object.create(Widget.prototype);

  OasRepSwitch.prototype.doLoad = function (value) {
    var image = "rep_switch_" + (value.get("errorStatus") ? "error" : "normal");
    this.getElement().innerHTML = "<img src='/module/oasGraphicLibrary/rc/widget/aircondition/repairswitch/" + image + ".svg'" +
      " style='transform: scale(1.2) rotate(" + ROTATION[value.get("orientation")] + "deg)'>";
  };

  return OasRepSwitch;
});
