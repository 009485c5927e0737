/*
 * Stand-in for the browser side of the Niagara framework: BajaScript's component proxy, lexicon and
 * format, talking to the example's station over HTTP for the page's user (its ?user=, else the admin):
 *   GET  /baja/component?ord=<ord>&user=<user>             -> the component's JSON
 *   POST /baja/invoke?ord=<ord>&action=<name>&user=<user>  body {"arg": <value or null>} -> the component's JSON after the action
 *   GET  /module/<module>/<module>.lexicon     -> the module's lexicon file (key=value lines)
 * Component JSON: {"ord": "station:|slot:/a/b", "name": "b", "type": "module:Type", "typeExt": "<js ord>",
 * "invokable": ["<action>", ...], "slots": {"<slot>": <value>, ...}} with the slots in slot order; typeExt is the
 * script of its type's extension, where it has one; invokable, the actions the user may invoke, comes with the
 * component resolved. A slot value is a boolean, a number, a string (String; enum tag; Ord;
 * Format pattern; Brush or Color as CSS text), a status value {"value": <value>, "status": [<flag>, ...]}
 * (flags: disabled fault down alarm stale overridden null unackedAlarm; [] is ok), facets
 * {"<key>": <value>, ...} (units as their symbol, an enum range as its tags joined by commas, non-finite
 * numbers left out), or a child component (the same JSON as above).
 */
define([], function () {
  "use strict";

  var user = new URLSearchParams(location.search).get("user");

  function request(url, init) {
    return fetch(url + (user ? "&user=" + encodeURIComponent(user) : ""), init).then(function (res) {
      if (!res.ok) {
        throw new Error(url + ": " + res.status);
      }
      return res.json();
    });
  }

  function unescape(name) {
    return name.replace(/\$u([0-9a-fA-F]{4})|\$([0-9a-fA-F]{2})/g, function (m, u, x) {
      return String.fromCharCode(parseInt(u || x, 16));
    });
  }

  function Component(json) {
    this.$json = json;
  }

  Component.prototype.get = function (name) {
    var v = this.$json.slots[name];
    return v && typeof v === "object" && v.slots ? new Component(v) : v;
  };

  Component.prototype.getSlotNames = function () {
    return Object.keys(this.$json.slots);
  };

  Component.prototype.getOrd = function () {
    return this.$json.ord;
  };

  Component.prototype.getName = function () {
    return this.$json.name;
  };

  Component.prototype.getType = function () {
    return this.$json.type;
  };

  // The js ord of the type's extension (its module binds a component of the type to an element), or undefined.
  Component.prototype.getTypeExt = function () {
    return this.$json.typeExt;
  };

  // Whether the page's user may invoke the action.
  Component.prototype.canInvoke = function (action) {
    return (this.$json.invokable || []).indexOf(action) >= 0;
  };

  // The display name of the given slot, or of this component.
  Component.prototype.getDisplayName = function (slotName) {
    return unescape(slotName || this.$json.name || "");
  };

  // Invokes the action on the station and takes the component's new slots (seen by its parent too).
  Component.prototype.invoke = function (action, arg) {
    var that = this;
    return request("/baja/invoke?ord=" + encodeURIComponent(this.getOrd()) + "&action=" + encodeURIComponent(action), {
      method: "POST",
      headers: { "Content-Type": "application/json" },
      body: JSON.stringify({ arg: arg === undefined ? null : arg })
    }).then(function (json) {
      that.$json.slots = json.slots;
      return that;
    });
  };

  function resolve(ord) {
    return request("/baja/component?ord=" + encodeURIComponent(ord)).then(function (json) {
      return new Component(json);
    });
  }

  // A Format pattern: %name% and %a.b% paths of slots and their fields.
  function format(pattern, component) {
    return pattern.replace(/%([^%]+)%/g, function (m, path) {
      if (path === "name") {
        return component.getDisplayName();
      }
      return path.split(".").reduce(function (v, key) {
        return v === undefined || v === null ? v : v.get ? v.get(key) : v[key];
      }, component);
    });
  }

  // The module's lexicon: get(key, def) gives the text, or def where the key is missing.
  function lex(module) {
    return fetch("/module/" + module + "/" + module + ".lexicon").then(function (res) {
      return res.ok ? res.text() : "";
    }).then(function (text) {
      var map = {};
      text.split(/\r?\n/).forEach(function (line) {
        var m = /^\s*([^#=\s][^=]*?)\s*=\s*(.*)$/.exec(line);
        if (m) {
          map[m[1]] = m[2];
        }
      });
      return {
        get: function (key, def) {
          return map.hasOwnProperty(key) ? map[key] : def;
        }
      };
    });
  }

  return { Component: Component, resolve: resolve, format: format, lex: lex };
});
