function update_genericlimiter(id, color, text) {
  var el = document.getElementById(id);
  el.style.background = color;
  el.getElementsByTagName("span")[0].textContent = text;
}
