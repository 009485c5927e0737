function update_meter(id, letter) {
  document.getElementById(id).getElementsByTagName("span")[0].textContent = letter;
}
