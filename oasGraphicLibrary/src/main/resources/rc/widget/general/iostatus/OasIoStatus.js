// Web view of oasGraphicLibrary:OasIoStatusWidget, drawn as BOasIoStatusWidget paints it: the hand
// when overridden, the key when locked. OasIoStatus.html(value) gives the same images to the views
// whose Workbench widget carries an io status child fed with its own override and locked status.
define(["bajaux/Widget"], function (Widget) {
  "use strict";

  function OasIoStatus() {
    Widget.apply(this, arguments);
  }
  OasIoStatus.prototype = Object.create(Widget.prototype);

  OasIoStatus.html = function (value) {
    var rc = "/module/oasGraphicLibrary/rc/image/";
    return "<span class='oas-iostatus'>" +
      (value.get("overrideStatus") ? "<img src='" + rc + "hand.svg'>" : "") +
      (value.get("lockedStatus") ? "<img src='" + rc + "key.svg'>" : "") + "</span>";
  };

  OasIoStatus.prototype.doLoad = function (value) {
    this.getElement().innerHTML = OasIoStatus.html(value);
  };

  return OasIoStatus;
});
