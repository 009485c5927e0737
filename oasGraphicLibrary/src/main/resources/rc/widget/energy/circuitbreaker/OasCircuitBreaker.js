// Web view of oasGraphicLibrary:OasCircuitBreakerWidget: the state image and turn that
// BOasCircuitBreakerWidget paints.
define(["bajaux/Widget"], function (Widget) {
  "use strict";

  var ROTATION = { right: 90, up: 0, left: 270, down: 180 };

  function OasCircuitBreaker() {
    Widget.apply(this, arguments);
  }
  OasCircuitBreaker.prototype = Object.create(Widget.prototype);

  OasCircuitBreaker.prototype.doLoad = function (value) {
    var image = "circuit_breaker_" + (value.get("errorStatus") ? "error" : "normal");
    this.getElement().innerHTML = "<img src='/module/oasGraphicLibrary/rc/widget/energy/circuitbreaker/" + image + ".svg'" +
      " style='transform: rotate(" + ROTATION[value.get("orientation")] + "deg)'>";
  };

  return OasCircuitBreaker;
});
