// Web view of oasGraphicLibrary:OasPumpWidget: the state image and turn that BOasPumpWidget paints
// with its io status.
define(["bajaux/Widget", "nmodule/oasGraphicLibrary/rc/widget/general/iostatus/OasIoStatus"], function (Widget, OasIoStatus) {
  "use strict";

  var ROTATION = { right: 90, up: 0, left: 270, down: 180 };

  function OasPump() {
    Widget.apply(this, arguments);
  }
  OasPump.prototype = Object.create(Widget.prototype);

  OasPump.prototype.doLoad = function (value) {
    var image = "pump_up_" + (value.get("errorStatus") ? "error" : value.get("operationMode") ? "on" : "off");
    this.getElement().innerHTML = "<img src='/module/oasGraphicLibrary/rc/widget/general/pump/" + image + ".svg'" +
      " style='transform: rotate(" + ROTATION[value.get("orientation")] + "deg)'>" + OasIoStatus.html(value);
  };

  return OasPump;
});
