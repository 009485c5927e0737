// Web view of a header: the bound component's name as the page's heading.
define(["bajaux/Widget"], function (Widget) {
  "use strict";

  function OasHeader() {
    Widget.apply(this, arguments);
  }
  OasHeader.prototype = Object.create(Widget.prototype);

  OasHeader.prototype.doLoad = function (value) {
    this.getElement().innerHTML = "<h1 class='oas-header' style='margin: 0; padding: 10px 16px; font: bold 20px \"Source Sans Pro\"'></h1>";
    this.getElement().firstChild.textContent = value.getDisplayName();
  };

  return OasHeader;
});
