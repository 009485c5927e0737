// The oasKitUi web views, loaded through the stand-in's loader page on components of known state.
const test = require("node:test");
const assert = require("node:assert");
const { open, component } = require("../../../../stubs/src/test/js/page.js");

const K = "module://oasKitUi/rc/";

test("OasMenu, loaded through the module's build, shows its items' text, links and alarm", async () => {
  const { el } = await open(K + "widgets/menu/OasMenu.js", component("Menu", "oasKitUi:OasMenuContainer", {
    menuItem: component("menuItem", "oasKitUi:OasMenuItem", { link: "station:|slot:/Points", text: "Points", alarm: false }),
    menuItem1: component("menuItem1", "oasKitUi:OasMenuItem", { link: "null", text: "Alarms", alarm: true })
  }), K + "oasKitUi.built.min.js");
  const items = el.querySelectorAll("li");
  assert.deepEqual([ ...items ].map((li) => li.textContent), [ "Points", "Alarms" ]);
  assert.equal(items[0].querySelector("a").getAttribute("href"), "/ord/station:%7Cslot:/Points");
  assert.deepEqual([ items[1].className, items[1].querySelector("a") ], [ "alarm", null ]);
});

test("OasHeader shows the component's name", async () => {
  const { el } = await open(K + "widgets/layout/header/OasHeader.js", component("Floor$201", "baja:Folder", {}));
  assert.equal(el.querySelector("h1").textContent, "Floor 1");
});

test("OasBreadcrumb shows the current view's ord relative to the session, without its view", async () => {
  const value = { ...component("Room", "baja:Folder", {}), ord: "station:|slot:/Floor1/Room|view:oasKitUi:OasBreadcrumbView" };
  const { el } = await open(K + "widgets/layout/breadcrumb/OasBreadcrumb.js", value);
  assert.equal(el.querySelector(".oas-breadcrumb").textContent, "slot:/Floor1/Room");
});
