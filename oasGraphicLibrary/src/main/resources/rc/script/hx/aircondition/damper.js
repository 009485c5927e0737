// Called by BHxPxDamper.update(). The damper type is not passed: it stays the class the template
// gave, and an unmotorized damper hides its motor (the element scoped "motor" beside "damper").
function update_damper(id, orientation, isOpen) {
  var el = document.getElementById(id);
  var motor = document.getElementById(id.replace(/damper$/, "motor"));
  el.className = el.className.replace(/orientation-\w+/, "orientation-" + orientation);
  el.getElementsByTagName("img")[0].src = "/module/oasGraphicLibrary/rc/widget/aircondition/damper/damper_" + (isOpen ? "open" : "closed") + ".svg";
  if (motor) {
    motor.style.display = /\bunmotorized\b/.test(el.className) ? "none" : "";
  }
}
