function update_cartridge(id, errorStatus, operationMode, orientation) {
  var status = errorStatus ? "cartridge-error" : operationMode ? "cartridge-on" : "cartridge-off";
  document.getElementById(id).className = "oas-heatingcartridge orientation-" + orientation + " " + status;
}
