function update_circuitbreaker(id, errorStatus, orientation) {
  var el = document.getElementById(id);
  el.className = "oas-circuitbreaker orientation-" + orientation;
  el.getElementsByTagName("img")[0].src = "/module/oasGraphicLibrary/rc/widget/energy/circuitbreaker/circuit_breaker_"
    + (errorStatus ? "error" : "normal") + ".svg";
}
