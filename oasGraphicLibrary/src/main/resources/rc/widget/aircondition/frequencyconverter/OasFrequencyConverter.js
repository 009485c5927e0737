// Web view of oasGraphicLibrary:OasFrequencyConverterWidget: the state image and turn that
// BOasFrequencyConverterWidget paints with its io status.
define(["bajaux/Widget", "nmodule/oasGraphicLibrary/rc/widget/general/iostatus/OasIoStatus"], function (Widget, OasIoStatus) {
  "use strict";

  var ROTATION = { right: 90, up: 0, left: 270, down: 180 };

  function OasFrequencyConverter() {
    Widget.apply(this, arguments);
  }
  OasFrequencyConverter.prototype = Object.create(Widget.prototype);

  OasFrequencyConverter.prototype.doLoad = function (value) {
    var image = (value.get("converterType") === "ec" ? "ec-" : "fu-") + (value.get("errorStatus") ? "error" : value.get("operationMode") ? "on" : "off");
    this.getElement().innerHTML = "<img src='/module/oasGraphicLibrary/rc/widget/aircondition/frequencyconverter/" + image + ".svg'" +
      " style='transform: rotate(" + ROTATION[value.get("orientation")] + "deg)'>" + OasIoStatus.html(value);
  };

  return OasFrequencyConverter;
});
