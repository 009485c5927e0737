// Web view of oasGraphicLibrary:OasBurnerWidget: the state image and turn that BOasBurnerWidget
// paints with its io status.
define(["bajaux/Widget", "nmodule/oasGraphicLibrary/rc/widget/general/iostatus/OasIoStatus"], function (Widget, OasIoStatus) {
  "use strict";

  var ROTATION = { right: 0, up: 270, left: 180, down: 90 };

  function OasBurner() {
    Widget.apply(this, arguments);
  }
  OasBurner.prototype = Object.create(Widget.prototype);

  OasBurner.prototype.doLoad = function (value) {
    var image = "burner_" + (value.get("errorStatus") ? "errorstatus" : value.get("deviceEnabled") ? "enabled" : value.get("operationMode") ? "operationmode" : "off");
    this.getElement().innerHTML = "<img src='/module/oasGraphicLibrary/rc/widget/heating/burner/" + image + ".svg'" +
      " style='transform: rotate(" + ROTATION[value.get("orientation")] + "deg)'>" + OasIoStatus.html(value);
  };

  return OasBurner;
});
