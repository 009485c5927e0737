// The host's part of the example's Hx page: a press on a bound widget goes to /hx/press, the
// agents' updates come from /hx/update every 2 s; each answer {css, js, script} has its stylesheets
// and scripts loaded, then its script run.
(function () {
  "use strict";

  var loaded = {};

  function load(url) {
    if (!loaded[url]) {
      loaded[url] = new Promise(function (resolve) {
        var script = document.createElement("script");
        script.src = url;
        script.onload = script.onerror = resolve;
        document.head.appendChild(script);
      });
    }
    return loaded[url];
  }

  function run(answer) {
    answer.css.forEach(function (url) {
      if (!document.querySelector("link[href='" + url + "']")) {
        var link = document.createElement("link");
        link.rel = "stylesheet";
        link.href = url;
        document.head.appendChild(link);
      }
    });
    return Promise.all(answer.js.map(load)).then(function () {
      (0, eval)(answer.script);
    });
  }

  // the user's query (?user=operator) goes with every request
  function ask(url, method) {
    return fetch(url + (location.search ? "&" + location.search.substring(1) : ""), { method: method }).then(function (res) {
      return res.json();
    }).then(run);
  }

  function poll() {
    ask("/hx/update?", "GET").catch(console.error).then(function () {
      setTimeout(poll, 2000);
    });
  }

  document.addEventListener("DOMContentLoaded", function () {
    Array.prototype.forEach.call(document.querySelectorAll("script[src]"), function (script) {
      loaded[script.getAttribute("src")] = Promise.resolve();
    });
    document.addEventListener("click", function (e) {
      var cell = e.target.closest("[data-hx-binding]");
      if (cell) {
        var box = cell.getBoundingClientRect();
        ask("/hx/press?path=" + encodeURIComponent(cell.getAttribute("data-hx-binding")) +
          "&x=" + Math.round(e.clientX - box.left) + "&y=" + Math.round(e.clientY - box.top), "POST").catch(console.error);
      }
    });
    poll();
  });
}());
