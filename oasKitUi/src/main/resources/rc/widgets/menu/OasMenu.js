// Web view of the OasMenuContainer: its menu items in slot order, each its text, linked to its ord
// (/ord/<ord>) when it has one, and marked while in alarm.
define(["bajaux/Widget"], function (Widget) {
  "use strict";

  function OasMenu() {
    Widget.apply(this, arguments);
  }
  OasMenu.prototype = Object.create(Widget.prototype);

  OasMenu.prototype.doLoad = function (value) {
    var el = this.getElement();
    el.innerHTML = "<ul class='oas-menu'></ul>";
    value.getSlotNames().forEach(function (name) {
      var item = value.get(name), li, link;
      if (!item || !item.getType || item.getType() !== "oasKitUi:OasMenuItem") {
        return;
      }
      li = el.firstChild.appendChild(document.createElement("li"));
      link = item.get("link");
      if (item.get("alarm")) {
        li.className = "alarm";
        li.style.color = "red";
      }
      if (link && link !== "null") {
        li = li.appendChild(document.createElement("a"));
        li.href = "/ord/" + encodeURI(link);
      }
      li.textContent = item.get("text");
    });
  };

  return OasMenu;
});
