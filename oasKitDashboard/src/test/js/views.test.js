// The oasKitDashboard web views, loaded through the stand-in's loader page on components of known state.
const test = require("node:test");
const assert = require("node:assert");
const { open, component } = require("../../../../stubs/src/test/js/page.js");

const D = "module://oasKitDashboard/rc/";

function texts(el, selector) {
  return [ ...el.querySelectorAll(selector) ].map((e) => e.textContent);
}

test("OasPieChart, loaded through the module's build, shows its entries' shares and values in its facets", async () => {
  const { el } = await open(D + "widgets/charts/piechart/OasPieChart.js", component("Energy", "oasKitDashboard:OasPieChart", {
    facets: { precision: 1, units: "kWh" }, Heating: { value: 30, status: [] }, "Hot$20water": { value: 10, status: [] }
  }), D + "oasKitDashboard.built.min.js");
  assert.deepEqual(texts(el, "li"), [ "Heating: 30.0 kWh", "Hot water: 10.0 kWh" ]);
  assert.match(el.querySelector(".oas-piechart div").style.background, /conic-gradient\(.* 0% 75%, .* 75% 100%\)/);
});

test("OasStackedBar shows one segment a row, as wide as its share", async () => {
  const { el } = await open(D + "widgets/charts/stacked_bar/OasStackedBar.js", component("Meters", "baja:Folder", {
    A: component("A", "control:NumericPoint", { out: { value: 1, status: [] } }),
    B: component("B", "control:NumericPoint", { out: { value: 3, status: [] } }),
    note: "not a row"
  }));
  assert.deepEqual([ ...el.querySelectorAll(".oas-stacked-bar div div") ].map((s) => s.style.width), [ "25%", "75%" ]);
  assert.deepEqual(texts(el, "li"), [ "A: 1", "B: 3" ]);
});

test("OasValueTile shows the point's name and value in its facets", async () => {
  const { el } = await open(D + "widgets/tiles/valuetile/OasValueTile.js",
    component("Outside", "control:NumericPoint", { out: { value: 7.25, status: [] }, facets: { precision: 1, units: "°C" } }));
  assert.deepEqual(texts(el, ".oas-value-tile div"), [ "Outside", "7.3 °C" ]);
});
