// Called by BHxPxRepairSwitch.update().
function update_repswitch(id, errorStatus, orientation) {
  var el = document.getElementById(id);
  el.className = "oas-repairswitch orientation-" + orientation;
  el.getElementsByTagName("img")[0].src = "/module/oasGraphicLibrary/rc/widget/aircondition/repairswitch/rep_switch_" + (errorStatus ? "error" : "normal") + ".svg";
}
