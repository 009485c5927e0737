// Web view of a point as a value tile: its name over its value in its facets (precision and units,
// or the true/false text).
define(["bajaux/Widget"], function (Widget) {
  "use strict";

  function OasValueTile() {
    Widget.apply(this, arguments);
  }
  OasValueTile.prototype = Object.create(Widget.prototype);

  OasValueTile.prototype.doLoad = function (value) {
    var el = this.getElement(), facets = value.get("facets") || {}, v = value.get("out").value, text;
    if (typeof v === "number") {
      text = v.toFixed(facets.precision === undefined ? 1 : facets.precision) + (facets.units ? " " + facets.units : "");
    } else if (typeof v === "boolean") {
      text = v ? facets.trueText || "true" : facets.falseText || "false";
    } else {
      text = String(v);
    }
    el.innerHTML = "<div class='oas-value-tile' style='display: inline-block; padding: 8px 16px; background: #E9ECEF'>" +
      "<div></div><div style='font: bold 24px \"Source Sans Pro\"'></div></div>";
    el.firstChild.firstChild.textContent = value.getDisplayName();
    el.firstChild.lastChild.textContent = text;
  };

  return OasValueTile;
});
