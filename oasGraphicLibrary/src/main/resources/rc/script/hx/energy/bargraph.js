// The white mask covers the bar beyond the value: its height (vertical) or its left edge (horizontal) in %.
function update_bargraph(id, value, orientation) {
  var el = document.getElementById(id);
  var vertical = /^vertical$/i.test(orientation);
  el.className = "oas-bargraph" + (vertical ? " vertical" : "");
  el.getElementsByTagName("div")[0].style.cssText = (vertical ? "height:" : "left:") + value + "%";
}
