// Popups of OasPopupBinding and OasDoublePopupBinding: the Java writes the show_* and
// update_popup_values calls; the buttons post their event back to the binding's process().

function oas_popup_post(path, eventId, scope) {
  var fields = scope.querySelectorAll("input[name], select[name]");
  var body = [];
  for (var i = 0; i < fields.length; i++) {
    body.push(encodeURIComponent(fields[i].name) + "=" + encodeURIComponent(fields[i].value));
  }
  var xhr = new XMLHttpRequest();
  xhr.open("POST", window.location.href, true);
  xhr.setRequestHeader("Content-Type", "application/x-niagara-hx-event");
  xhr.setRequestHeader("x-niagara-hx-path", path);
  xhr.setRequestHeader("x-niagara-hx-eventId", eventId);
  xhr.send(body.join("&"));
}

// Inserts the popup (inside a backdrop when modal), replacing one with the same handle.
function oas_popup_show(path, handle, isModal, html) {
  var old = document.getElementById(handle);
  if (old) {
    old.parentNode.parentNode.removeChild(old.parentNode);
  }
  var wrapper = document.createElement("div");
  if (isModal) {
    wrapper.className = "popup-backdrop";
  }
  wrapper.innerHTML = html;
  document.body.appendChild(wrapper);
  var root = document.getElementById(handle);
  root.onclick = function (e) {
    var button = e.target.closest("[data-event]");
    if (!button) {
      return;
    }
    var eventId = button.getAttribute("data-event");
    // a double popup posts path + "-top" or "-bottom" with the fields of that part
    var part = button.closest("[data-part]");
    oas_popup_post(part ? path + part.getAttribute("data-part") : path, eventId, part || root);
    if (eventId === "oasPopupClose") {
      document.body.removeChild(wrapper);
    }
  };
  root.oninput = function (e) {
    var shown = e.target.parentNode.querySelector(".popup-slider-value");
    if (shown) {
      shown.textContent = Number(e.target.value).toFixed(e.target.getAttribute("data-precision"));
    }
  };
  return root;
}

// numeric: extra is the units text; digital/enum: extra maps option values to texts plus "selected"
function oas_popup_fill(scope, type, extra) {
  if (type === "numeric") {
    var units = scope.querySelector(".popup-units");
    if (units) {
      units.textContent = extra;
    }
    return;
  }
  var select = scope.querySelector("select");
  if (!select || !extra) {
    return;
  }
  var keys = type === "digital" ? ["true", "false"] : Object.keys(extra);
  for (var i = 0; i < keys.length; i++) {
    if (keys[i] !== "selected") {
      var selected = String(extra.selected) === keys[i];
      select.appendChild(new Option(extra[keys[i]] == null ? keys[i] : extra[keys[i]], keys[i], selected, selected));
    }
  }
}

function show_numeric_popup(path, handle, isModal, html, extra) {
  oas_popup_fill(oas_popup_show(path, handle, isModal, html), "numeric", extra);
}

function show_digital_popup(path, handle, isModal, html, extra) {
  oas_popup_fill(oas_popup_show(path, handle, isModal, html), "digital", extra);
}

function show_enum_popup(path, handle, isModal, html, extra) {
  oas_popup_fill(oas_popup_show(path, handle, isModal, html), "enum", extra);
}

// extras: [{type, extra}] for the top then the bottom part, each extra a JSON string
function show_double_popup(path, handle, isModal, html, extras) {
  var parts = oas_popup_show(path, handle, isModal, html).querySelectorAll("[data-part]");
  for (var i = 0; i < parts.length && i < extras.length; i++) {
    oas_popup_fill(parts[i], extras[i].type, extras[i].extra ? JSON.parse(extras[i].extra) : null);
  }
}

function update_popup_values(id, value, feedback, status) {
  var el = document.getElementById(id);
  if (!el) {
    return;
  }
  el.querySelector(".popup-out-value").textContent = value;
  el.querySelector(".popup-feedback-value").textContent = feedback;
  var mode = el.querySelector(".popup-override-status");
  mode.textContent = status.text;
  mode.className = "popup-override-status " + status.style;
}
