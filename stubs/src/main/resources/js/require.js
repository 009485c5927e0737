/*
 * Stand-in for the browser side of the Niagara framework: a minimal AMD loader.
 * define([deps], factory) and require([deps], callback). Module ids map to URLs:
 * nmodule/<module>/<path> -> /module/<module>/<path>.js (module://<module>/<path>.js),
 * any other id -> /js/<id>.js (this folder, e.g. bajaux/Widget, baja).
 * One anonymous define per file.
 */
(function () {
  "use strict";

  var modules = {};
  var pending = [];

  function url(id) {
    var m = /^nmodule\/(.*)$/.exec(id);
    return (m ? "/module/" + m[1] : "/js/" + id) + ".js";
  }

  function run(def) {
    return Promise.all(def.deps.map(load)).then(function (values) {
      return def.factory.apply(null, values);
    });
  }

  function load(id) {
    if (!modules[id]) {
      modules[id] = new Promise(function (resolve, reject) {
        var script = document.createElement("script");
        script.src = url(id);
        script.onload = function () {
          var def = pending.shift();
          if (def) {
            resolve(run(def));
          } else {
            reject(new Error("no define in " + script.src));
          }
        };
        script.onerror = function () {
          reject(new Error("cannot load " + script.src));
        };
        document.head.appendChild(script);
      });
    }
    return modules[id];
  }

  window.define = function (deps, factory) {
    if (typeof deps === "function") {
      factory = deps;
      deps = [];
    }
    pending.push({ deps: deps, factory: factory });
  };
  window.define.amd = {};

  window.require = function (deps, callback, errback) {
    return run({ deps: deps, factory: callback || function () {} }).catch(errback || function (e) {
      console.error(e);
    });
  };
}());
