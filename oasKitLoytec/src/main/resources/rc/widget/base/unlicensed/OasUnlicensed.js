// The view OasKitLoytecLicenseUtils hands out in place of a web view while the module is not
// licensed: the warning sign and the lexicon's unlicensed text, as BOasBaseWidget paints an
// unlicensed widget.
define(["bajaux/Widget", "baja"], function (Widget, baja) {
  "use strict";

  function OasUnlicensed() {
    Widget.apply(this, arguments);
  }
  OasUnlicensed.prototype = Object.create(Widget.prototype);

  OasUnlicensed.prototype.doLoad = function () {
    var el = this.getElement();
    return baja.lex("oasGraphicLibrary").then(function (lex) {
      el.innerHTML = "<link rel='stylesheet' href='/module/oasGraphicLibrary/rc/widget/base/unlicensed/OasUnlicensed.css'>" +
        "<div class='oas-unlicensed'><img src='/module/oasGraphicLibrary/rc/image/warning_sign/warning_red.svg'> <span></span></div>";
      el.querySelector("span").textContent = lex.get("Widget.license.missing", "unlicensed");
    });
  };

  return OasUnlicensed;
});
