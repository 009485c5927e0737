function update_butterflyvalve(id, orientation) {
  document.getElementById(id).className = "oas-butterflyvalve orientation-" + orientation;
}
