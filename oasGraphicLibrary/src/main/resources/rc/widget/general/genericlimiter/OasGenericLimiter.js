// Web view of the OasGenericLimiterWidget: a 29px box in its color brush with a black border and
// the
// limiter's short name (the custom text for a custom limiter), one word a line, as
// BOasGenericLimiterWidget paints it.
define(["bajaux/Widget"], function (Widget) {
  "use strict";

  // The display tags of BOasLimiterType (the oasGraphicLibrary lexicon's texts).
  var NAMES = { stl: "STL", smoke: "SM", wm: "WM", pmin: "P min", pmax: "P max", f: "F", t: "T" };

  function OasGenericLimiter() {
    Widget.apply(this, arguments);
  }
  OasGenericLimiter.prototype = Object.create(Widget.prototype);

  OasGenericLimiter.prototype.doLoad = function (value) {
    var el = this.getElement(), type = value.get("deviceType");
    var text = type === "custom" ? value.get("text") : NAMES[type];
    el.innerHTML = "<div class='oas-generic-limiter' style='width: 29px; height: 29px; box-sizing: border-box; border: 1.5px solid black;" +
      " display: flex; flex-direction: column; justify-content: center; text-align: center; font: bold 10px \"Source Sans Pro\"'></div>";
    el.firstChild.style.background = value.get("color");
    text.split(/\s/).forEach(function (line) {
      el.firstChild.appendChild(document.createElement("div")).textContent = line;
    });
  };

  return OasGenericLimiter;
});
