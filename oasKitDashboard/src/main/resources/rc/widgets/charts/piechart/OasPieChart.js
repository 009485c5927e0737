// Web view of the OasPieChart: a pie of its entries (every slot but facets, each a numeric status
// value added by addEntry) and a legend of their names and values in the chart's facets.
define(["bajaux/Widget"], function (Widget) {
  "use strict";

  var COLORS = [ "#4e79a7", "#f28e2b", "#e15759", "#76b7b2", "#59a14f", "#edc948", "#b07aa1", "#ff9da7", "#9c755f", "#bab0ac" ];

  function OasPieChart() {
    Widget.apply(this, arguments);
  }
  OasPieChart.prototype = Object.create(Widget.prototype);

  OasPieChart.prototype.doLoad = function (value) {
    var el = this.getElement(), facets = value.get("facets") || {}, stops = [], total = 0, start = 0;
    var names = value.getSlotNames().filter(function (name) {
      return name !== "facets";
    });
    names.forEach(function (name) {
      total += Math.max(value.get(name).value, 0);
    });
    el.innerHTML = "<div class='oas-piechart'><div style='width: 200px; height: 200px; border-radius: 50%'></div><ul></ul></div>";
    names.forEach(function (name, i) {
      var v = value.get(name).value, color = COLORS[i % COLORS.length], end = total ? start + Math.max(v, 0) / total * 100 : 0;
      var item = el.querySelector("ul").appendChild(document.createElement("li"));
      stops.push(color + " " + start + "% " + end + "%");
      start = end;
      item.style.color = color;
      item.textContent = value.getDisplayName(name) + ": " + Number(v).toFixed(facets.precision || 0) + (facets.units ? " " + facets.units : "");
    });
    el.firstChild.firstChild.style.background = stops.length && total ? "conic-gradient(" + stops.join(", ") + ")" : "lightgray";
  };

  return OasPieChart;
});
