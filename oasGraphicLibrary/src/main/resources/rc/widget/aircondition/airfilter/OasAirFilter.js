// Web view of oasGraphicLibrary:OasAirfilterWidget: the state image and turn that
// BOasAirfilterWidget paints.
define(["bajaux/Widget"], function (Widget) {
  "use strict";

  var ROTATION = { right: 180, up: 90, left: 0, down: 270 };

  function OasAirFilter() {
    Widget.apply(this, arguments);
  }
  OasAirFilter.prototype = Object.create(Widget.prototype);

  OasAirFilter.prototype.doLoad = function (value) {
    var image = "air_filter_" + (value.get("errorStatus") ? "error" : "normal");
    this.getElement().innerHTML = "<img src='/module/oasGraphicLibrary/rc/widget/aircondition/airfilter/" + image + ".svg'" +
      " style='transform: rotate(" + ROTATION[value.get("orientation")] + "deg)'>";
  };

  return OasAirFilter;
});
