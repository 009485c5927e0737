// Test helper: opens the stand-in's loader page (stubs/src/main/resources/js/ux.html) in jsdom for a
// view and a component, serving /js/ and /module/<module>/ from the files as the example's serve
// does and answering the component protocol of baja.js from the given components, recording every
// action invoked.
const fs = require("fs");
const path = require("path");
const { JSDOM, ResourceLoader } = require("jsdom");

const ROOT = path.join(__dirname, "../../../..");

function file(pathname) {
  const m = /^\/module\/([^/]+)\/(.*)$/.exec(pathname);
  return m ? path.join(ROOT, m[1], "src/main/resources", m[2]) : path.join(ROOT, "stubs/src/main/resources", pathname);
}

class Files extends ResourceLoader {
  fetch(url) {
    return Promise.resolve(fs.readFileSync(file(new URL(url).pathname)));
  }
}

// The component with this ord, at any depth.
function find(json, ord) {
  if (json && typeof json === "object") {
    if (json.ord === ord) {
      return json;
    }
    for (const v of Object.values(json.slots || json)) {
      const found = find(v, ord);
      if (found) {
        return found;
      }
    }
  }
  return undefined;
}

// A component's JSON: {ord, name, type, slots}.
function component(name, type, slots) {
  return { ord: "station:|slot:/" + name, name, type, slots };
}

// Opens the view module js (a module:// ord) on the component; build is the optional bundle ord.
// Gives the window, the view's element, the view and the actions invoked ({ord, action, arg}).
async function open(js, value, build) {
  const calls = [];
  const query = "?js=" + encodeURIComponent(js) + "&ord=" + encodeURIComponent(value.ord) + (build ? "&build=" + encodeURIComponent(build) : "");
  const dom = new JSDOM(fs.readFileSync(file("/js/ux.html")), {
    url: "http://localhost/js/ux.html" + query,
    runScripts: "dangerously",
    resources: new Files(),
    beforeParse(window) {
      window.fetch = async (url, init) => {
        const u = new URL(url, "http://localhost/");
        const ord = u.searchParams.get("ord");
        if (u.pathname === "/baja/invoke") {
          calls.push({ ord, action: u.searchParams.get("action"), arg: JSON.parse(init.body).arg });
        }
        const text = u.pathname.startsWith("/baja/") ? JSON.stringify(find(value, ord)) : fs.readFileSync(file(u.pathname), "utf8");
        return { ok: true, json: async () => JSON.parse(text), text: async () => text };
      };
    }
  });
  await new Promise((resolve) => dom.window.addEventListener("load", resolve));
  const view = await dom.window.ux;
  return { window: dom.window, el: dom.window.document.getElementById("view"), view, calls };
}

// Lets the promises started by an event settle.
function settle() {
  return new Promise((resolve) => setTimeout(resolve, 10));
}

module.exports = { open, component, settle };
