// Web view of the OasBargraphWidget: the background brush with a white mask over the part above the
// value (vertical) or right of it (horizontal), in a light gray border, as BOasBargraphWidget paints it.
define(["bajaux/Widget"], function (Widget) {
  "use strict";

  function OasBarGraph() {
    Widget.apply(this, arguments);
  }
  OasBarGraph.prototype = Object.create(Widget.prototype);

  OasBarGraph.prototype.doLoad = function (value) {
    var min = value.get("min"), max = value.get("max"), vertical = value.get("orientation") !== "horizontal";
    // The filled share of min..max; max <= min leaves no mask when vertical and all mask when horizontal.
    var share = max <= min ? (vertical ? 1 : 0) : (Math.min(Math.max(value.get("value"), min), max) - min) / (max - min);
    var mask = vertical ? "left: 0; width: 100%; height: " + (100 - share * 100) + "%" :
      "left: " + share * 100 + "%; right: 0; height: 100%";
    this.getElement().innerHTML = "<div class='oas-bargraph' style='position: relative; overflow: hidden; box-sizing: border-box;" +
      " width: " + (vertical ? "40px; height: 120px" : "120px; height: 40px") + "; border: 2px solid lightgray; border-radius: 6px'>" +
      "<div style='position: absolute; top: 0; background: white; " + mask + "'></div></div>";
    this.getElement().firstChild.style.background = value.get("background");
  };

  return OasBarGraph;
});
