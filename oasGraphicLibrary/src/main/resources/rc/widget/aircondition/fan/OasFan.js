// Web view of oasGraphicLibrary:OasFanWidget: the state image and turn that BOasFanWidget paints
// with its io status.
define(["bajaux/Widget", "nmodule/oasGraphicLibrary/rc/widget/general/iostatus/OasIoStatus"], function (Widget, OasIoStatus) {
  "use strict";

  var ROTATION = { right: 90, up: 0, left: 270, down: 180 };

  function OasFan() {
    Widget.apply(this, arguments);
  }
  OasFan.prototype = Object.create(Widget.prototype);

  OasFan.prototype.doLoad = function (value) {
    var image = "fan_up_" + (value.get("errorStatus") ? "error" : value.get("operationMode") ? "on" : "off");
    this.getElement().innerHTML = "<img src='/module/oasGraphicLibrary/rc/widget/aircondition/fan/" + image + ".svg'" +
      " style='transform: rotate(" + ROTATION[value.get("orientation")] + "deg)'>" + OasIoStatus.html(value);
  };

  return OasFan;
});
