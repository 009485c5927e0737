// Web view of a breadcrumb: the ord of the current view (the bound component's), without its view
// query and relative to the session, right aligned in one line, as BOasBreadcrumbWidget paints it.
define(["bajaux/Widget"], function (Widget) {
  "use strict";

  function OasBreadcrumb() {
    Widget.apply(this, arguments);
  }
  OasBreadcrumb.prototype = Object.create(Widget.prototype);

  OasBreadcrumb.prototype.doLoad = function (value) {
    // "station:|slot:/a/b|view:x" shows as "slot:/a/b".
    var ord = value.getOrd().replace(/\|view:.*$/, "").split("|").slice(1).join("|");
    this.getElement().innerHTML = "<div class='oas-breadcrumb' style='text-align: right; padding: 10px 16px;" +
      " background: #E9ECEF; color: black; font: bold 12px \"Source Sans Pro\"'></div>";
    this.getElement().firstChild.textContent = ord;
  };

  return OasBreadcrumb;
});
