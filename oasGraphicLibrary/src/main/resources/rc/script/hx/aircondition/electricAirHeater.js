// Called by BHxPxElectricAirHeater.update(). The status class picks the image shown (see the .css).
function update_electricAirHeater(id, errorStatus, operationMode, orientation) {
  document.getElementById(id).className = "oas-electricairheater orientation-" + orientation + " "
    + (errorStatus ? "error-status" : operationMode ? "on" : "off");
}
