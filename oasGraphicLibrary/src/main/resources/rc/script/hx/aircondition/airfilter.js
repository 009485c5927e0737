// Called by BHxPxAirfilter.update().
function update_airfilter(id, errorStatus, orientation) {
  var el = document.getElementById(id);
  el.className = "oas-airfilter orientation-" + orientation;
  el.getElementsByTagName("img")[0].src = "/module/oasGraphicLibrary/rc/widget/aircondition/airfilter/air_filter_" + (errorStatus ? "error" : "normal") + ".svg";
}
