// The motor type is not passed: it is read from the current image. Only a magnetic motor turns.
function update_motor(id, errorStatus, operationMode, orientation) {
  var el = document.getElementById(id);
  var image = el.getElementsByTagName("img")[0];
  var type = /magnetic_\w+\.svg$/.test(image.src) ? "magnetic" : "electric";
  if (type == "magnetic") {
    el.className = "oas-motor orientation-" + orientation;
  }
  image.src = "/module/oasGraphicLibrary/rc/widget/general/motor/" + type
    + (errorStatus ? "_error" : operationMode ? "_on" : "_off") + ".svg";
}
