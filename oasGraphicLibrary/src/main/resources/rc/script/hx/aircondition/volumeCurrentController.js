// Called by BHxPxVolumeCurrentController.update().
function update_volumeCurrentController(id, errorStatus, orientation) {
  var el = document.getElementById(id);
  el.className = "oas-volumecurrentcontroller orientation-" + orientation;
  el.getElementsByTagName("img")[0].src = "/module/oasGraphicLibrary/rc/widget/aircondition/volumecurrentcontroller/volumecurrentcontroller" + (errorStatus ? "_error" : "") + ".svg";
}
