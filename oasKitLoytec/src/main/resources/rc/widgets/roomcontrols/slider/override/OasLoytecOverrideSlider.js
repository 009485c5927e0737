// Web view of a numeric point as an override: its value (marked while overridden), a slider over
// the
// facets' min..max (0..100, step 1 by default) that overrides the point (its override action) when
// moved, and an Auto button that hands it back (its auto action).
define(["bajaux/Widget"], function (Widget) {
  "use strict";

  function OasLoytecOverrideSlider() {
    Widget.apply(this, arguments);
  }
  OasLoytecOverrideSlider.prototype = Object.create(Widget.prototype);

  OasLoytecOverrideSlider.prototype.doInitialize = function (dom) {
    var that = this;
    function reload(point) {
      return that.load(point);
    }
    dom.innerHTML = "<div class='oas-loytec-override'><span></span><input type='range'><button>Auto</button></div>";
    dom.querySelector("input").addEventListener("change", function (e) {
      that.value().invoke("override", Number(e.target.value)).then(reload);
    });
    dom.querySelector("button").addEventListener("click", function () {
      that.value().invoke("auto").then(reload);
    });
  };

  OasLoytecOverrideSlider.prototype.doLoad = function (value) {
    var facets = value.get("facets") || {}, out = value.get("out"), input = this.getElement().querySelector("input");
    var span = this.getElement().querySelector("span");
    input.min = typeof facets.min === "number" ? facets.min : 0;
    input.max = typeof facets.max === "number" ? facets.max : 100;
    input.step = facets.step || 1;
    input.value = out.value;
    span.textContent = Number(out.value).toFixed(facets.precision === undefined ? 1 : facets.precision) +
      (facets.units ? " " + facets.units : "");
    span.className = out.status.indexOf("overridden") < 0 ? "" : "overridden";
  };

  return OasLoytecOverrideSlider;
});
