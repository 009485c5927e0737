// Called by BHxPxElectricAirCooler.update(). The status class picks the image shown (see the .css).
function update_electricAirCooler(id, errorStatus, operationMode, orientation) {
  document.getElementById(id).className = "oas-electricaircooler orientation-" + orientation + " "
    + (errorStatus ? "error-status" : operationMode ? "on" : "off");
}
