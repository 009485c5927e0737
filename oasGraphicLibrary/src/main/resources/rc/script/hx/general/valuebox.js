function update_valuebox(id, style, value) {
  var el = document.getElementById(id);
  el.style.borderColor = style.borderColor;
  el.style.background = style.background;
  el.style.color = style.foreground;
  el.getElementsByTagName("span")[0].textContent = value;
}
