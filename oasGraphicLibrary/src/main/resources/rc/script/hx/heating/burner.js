// Same choice as the Workbench widget: error, then device enabled, then operation mode.
function update_burner(id, errorStatus, operationMode, deviceEnabled, orientation) {
  var status = errorStatus ? "burner-error" : deviceEnabled ? "burner-enabled"
    : operationMode ? "burner-operationmode" : "burner-off";
  document.getElementById(id).className = "oas-burner orientation-" + orientation + " " + status;
}
