// Web view of a numeric point as a setpoint: its value and a slider over the facets' min..max
// (0..100,
// step 1 by default) that sets the setpoint (the point's set action) when moved.
define(["bajaux/Widget"], function (Widget) {
  "use strict";

  function OasLoytecSetpointSlider() {
    Widget.apply(this, arguments);
  }
  OasLoytecSetpointSlider.prototype = Object.create(Widget.prototype);

  OasLoytecSetpointSlider.prototype.doInitialize = function (dom) {
    var that = this;
    dom.innerHTML = "<div class='oas-loytec-setpoint'><span></span><input type='range'></div>";
    dom.querySelector("input").addEventListener("change", function (e) {
      that.value().invoke("set", Number(e.target.value)).then(function (point) {
        return that.load(point);
      });
    });
  };

  OasLoytecSetpointSlider.prototype.doLoad = function (value) {
    var facets = value.get("facets") || {}, out = value.get("out"), input = this.getElement().querySelector("input");
    input.min = typeof facets.min === "number" ? facets.min : 0;
    input.max = typeof facets.max === "number" ? facets.max : 100;
    input.step = facets.step || 1;
    input.value = out.value;
    this.getElement().querySelector("span").textContent = Number(out.value).toFixed(facets.precision === undefined ? 1 : facets.precision) +
      (facets.units ? " " + facets.units : "");
  };

  return OasLoytecSetpointSlider;
});
