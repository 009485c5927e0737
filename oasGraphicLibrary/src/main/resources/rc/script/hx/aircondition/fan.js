// Called by BHxPxFan.update(). The status class picks the image shown (see the .css).
function update_fan(id, errorStatus, operationMode, orientation) {
  document.getElementById(id).className = "oas-fan orientation-" + orientation + " "
    + (errorStatus ? "fan-error" : operationMode ? "fan-on" : "fan-off");
}
