function update_pump(id, errorStatus, operationMode, orientation) {
  var el = document.getElementById(id);
  el.className = "oas-pump orientation-" + orientation;
  el.getElementsByTagName("img")[0].src = "/module/oasGraphicLibrary/rc/widget/general/pump/pump_up_"
    + (errorStatus ? "error" : operationMode ? "on" : "off") + ".svg";
}
