// Web view of a collection as a stacked bar: one segment a row (each numeric status value or point
// of the bound component), as wide as its share of the total, with a legend of names and values.
define(["bajaux/Widget"], function (Widget) {
  "use strict";

  var COLORS = [ "#4e79a7", "#f28e2b", "#e15759", "#76b7b2", "#59a14f", "#edc948", "#b07aa1", "#ff9da7", "#9c755f", "#bab0ac" ];

  function OasStackedBar() {
    Widget.apply(this, arguments);
  }
  OasStackedBar.prototype = Object.create(Widget.prototype);

  OasStackedBar.prototype.doLoad = function (value) {
    var el = this.getElement(), total = 0;
    var rows = value.getSlotNames().map(function (name) {
      var slot = value.get(name), out = slot && slot.get ? slot.get("out") : slot;
      return { name: name, value: out && typeof out.value === "number" ? out.value : null };
    }).filter(function (row) {
      return row.value !== null;
    });
    rows.forEach(function (row) {
      total += Math.max(row.value, 0);
    });
    el.innerHTML = "<div class='oas-stacked-bar'><div style='display: flex; width: 400px; height: 30px; background: lightgray'></div><ul></ul></div>";
    rows.forEach(function (row, i) {
      var segment = el.firstChild.firstChild.appendChild(document.createElement("div"));
      var item = el.querySelector("ul").appendChild(document.createElement("li"));
      segment.style.width = (total ? Math.max(row.value, 0) / total * 100 : 0) + "%";
      segment.style.background = item.style.color = COLORS[i % COLORS.length];
      item.textContent = value.getDisplayName(row.name) + ": " + row.value;
    });
  };

  return OasStackedBar;
});
