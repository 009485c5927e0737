function update_valve(id, type, orientation) {
  document.getElementById(id).className = "oas-valve orientation-" + orientation + " " + type;
}
