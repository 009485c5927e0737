// Called by BHxPxElectricSteamHumidifier.update(). The status class picks the image shown (see the .css).
function update_electricSteamHumidifier(id, errorStatus, operationMode, orientation) {
  document.getElementById(id).className = "oas-electricsteamhumidifier orientation-" + orientation + " "
    + (errorStatus ? "error-status" : operationMode ? "on" : "off");
}
