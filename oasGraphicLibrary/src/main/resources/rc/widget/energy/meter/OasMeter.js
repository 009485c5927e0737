// Web view of the OasMeterWidget: the meter image with its letter, as BOasMeterWidget paints it.
define(["bajaux/Widget"], function (Widget) {
  "use strict";

  function OasMeter() {
    Widget.apply(this, arguments);
  }
  OasMeter.prototype = Object.create(Widget.prototype);

  OasMeter.prototype.doLoad = function (value) {
    this.getElement().innerHTML = "<div class='oas-meter' style='position: relative; width: 60px; height: 25px'>" +
      "<img src='/module/oasGraphicLibrary/rc/widget/energy/meter/generic_meter.svg' style='transform: scale(1.03, 0.78); transform-origin: 0 0'>" +
      "<span style='position: absolute; left: 33px; top: 10px; color: black; font: 11px \"Source Sans Pro\"'></span></div>";
    this.getElement().querySelector("span").textContent = value.get("letter");
  };

  return OasMeter;
});
