// Web view of a boolean point: a switch showing its value (the facets' true/false text) that turns
// the point on or off (its active or inactive action).
define(["bajaux/Widget"], function (Widget) {
  "use strict";

  function OasRoomControlSwitch() {
    Widget.apply(this, arguments);
  }
  OasRoomControlSwitch.prototype = Object.create(Widget.prototype);

  OasRoomControlSwitch.prototype.doInitialize = function (dom) {
    var that = this;
    dom.innerHTML = "<label class='oas-room-switch'><input type='checkbox'><span></span></label>";
    dom.querySelector("input").addEventListener("change", function (e) {
      that.value().invoke(e.target.checked ? "active" : "inactive").then(function (point) {
        return that.load(point);
      });
    });
  };

  OasRoomControlSwitch.prototype.doLoad = function (value) {
    var facets = value.get("facets") || {}, on = value.get("out").value;
    this.getElement().querySelector("input").checked = on;
    this.getElement().querySelector("span").textContent = on ? facets.trueText || "true" : facets.falseText || "false";
  };

  return OasRoomControlSwitch;
});
