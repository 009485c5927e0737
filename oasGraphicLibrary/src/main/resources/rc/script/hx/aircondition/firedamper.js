// Called by BHxPxFireDamper.update().
function update_firedamper(id, errorStatus, orientation) {
  var el = document.getElementById(id);
  el.className = "oas-firedamper orientation-" + orientation;
  el.getElementsByTagName("img")[0].src = "/module/oasGraphicLibrary/rc/widget/aircondition/firedamper/fire_damper_" + (errorStatus ? "error" : "normal") + ".svg";
}
