// Web view of a numeric point: its value between a minus and a plus button that set the point (its
// set action) one step (the step facet, 1 by default) lower or higher.
define(["bajaux/Widget"], function (Widget) {
  "use strict";

  function OasRoomControlPushButtons() {
    Widget.apply(this, arguments);
  }
  OasRoomControlPushButtons.prototype = Object.create(Widget.prototype);

  OasRoomControlPushButtons.prototype.doInitialize = function (dom) {
    var that = this;
    dom.innerHTML = "<div class='oas-room-pushbuttons'><button value='-1'>-</button><span></span><button value='1'>+</button></div>";
    Array.prototype.forEach.call(dom.querySelectorAll("button"), function (button) {
      button.addEventListener("click", function () {
        var point = that.value(), step = (point.get("facets") || {}).step || 1;
        point.invoke("set", point.get("out").value + Number(button.value) * step).then(function () {
          return that.load(point);
        });
      });
    });
  };

  OasRoomControlPushButtons.prototype.doLoad = function (value) {
    var facets = value.get("facets") || {};
    this.getElement().querySelector("span").textContent = Number(value.get("out").value).toFixed(facets.precision === undefined ? 1 : facets.precision) +
      (facets.units ? " " + facets.units : "");
  };

  return OasRoomControlPushButtons;
});
