// Called by BHxPxFrequencyConverter.update(). The type (FU/EC) and status classes pick the image
// shown (see the .css).
function update_converter(id, errorStatus, operationMode, converterType, orientation) {
  document.getElementById(id).className = "oas-frequencyconverter orientation-" + orientation + " "
    + converterType + " " + (errorStatus ? "error-status" : operationMode ? "on" : "off");
}
