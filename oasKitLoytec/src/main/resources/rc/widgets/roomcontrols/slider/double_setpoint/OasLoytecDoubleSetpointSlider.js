// Web view of two setpoints: for each numeric point of the bound collection (or the bound point
// itself) its name, value and a slider over its facets' min..max (0..100, step 1 by default) that
// sets that point (its set action) when moved.
define(["bajaux/Widget"], function (Widget) {
  "use strict";

  function OasLoytecDoubleSetpointSlider() {
    Widget.apply(this, arguments);
  }
  OasLoytecDoubleSetpointSlider.prototype = Object.create(Widget.prototype);

  OasLoytecDoubleSetpointSlider.prototype.doLoad = function (value) {
    var that = this, el = this.getElement();
    var points = value.get("out") ? [ value ] : value.getSlotNames().map(function (name) {
      return value.get(name);
    }).filter(function (slot) {
      return slot && slot.get && slot.get("out") && typeof slot.get("out").value === "number";
    });
    el.innerHTML = "<div class='oas-loytec-double-setpoint'></div>";
    points.slice(0, 2).forEach(function (point) {
      var facets = point.get("facets") || {}, out = point.get("out");
      var row = el.firstChild.appendChild(document.createElement("div"));
      var input = document.createElement("input");
      row.appendChild(document.createElement("span")).textContent = point.getDisplayName() + ": " +
        Number(out.value).toFixed(facets.precision === undefined ? 1 : facets.precision) + (facets.units ? " " + facets.units : "");
      input.type = "range";
      input.min = typeof facets.min === "number" ? facets.min : 0;
      input.max = typeof facets.max === "number" ? facets.max : 100;
      input.step = facets.step || 1;
      input.value = out.value;
      input.addEventListener("change", function () {
        point.invoke("set", Number(input.value)).then(function () {
          return that.load(value);
        });
      });
      row.appendChild(input);
    });
  };

  return OasLoytecDoubleSetpointSlider;
});
