// The first image is the hand (override), the second the key (locked).
function update_iostatus(id, lockedStatus, overrideStatus) {
  var images = document.getElementById(id).getElementsByTagName("img");
  images[0].hidden = !overrideStatus;
  images[1].hidden = !lockedStatus;
}
