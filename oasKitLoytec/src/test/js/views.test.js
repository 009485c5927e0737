// The oasKitLoytec web views, loaded through the stand-in's loader page on points of known state.
const test = require("node:test");
const assert = require("node:assert");
const { open, component, settle } = require("../../../../stubs/src/test/js/page.js");

const L = "module://oasKitLoytec/rc/";

function point(name, value, status) {
  return component(name, "control:NumericWritable", { out: { value, status }, facets: { units: "°C", precision: 1, min: 10, max: 30 } });
}

function move(window, input, value) {
  input.value = value;
  input.dispatchEvent(new window.Event("change"));
  return settle();
}

test("OasUnlicensed, loaded through the module's build, shows the lexicon's unlicensed text", async () => {
  const { el } = await open(L + "widget/base/unlicensed/OasUnlicensed.js", point("Setpoint", 21, []), L + "oasKitLoytec.built.min.js");
  assert.equal(el.querySelector(".oas-unlicensed").textContent.trim(), "Unlicensed");
});

test("OasLoytecSetpointSlider shows the setpoint and sets it when moved", async () => {
  const sp = point("Setpoint", 21, []);
  const { window, el, calls } = await open(L + "widgets/roomcontrols/slider/setpoint/OasLoytecSetpointSlider.js", sp);
  assert.equal(el.querySelector("span").textContent, "21.0 °C");
  await move(window, el.querySelector("input"), "23");
  assert.deepEqual(calls, [ { ord: sp.ord, action: "set", arg: 23 } ]);
});

test("OasLoytecOverrideSlider marks an override, overrides when moved and hands back with Auto", async () => {
  const sp = point("Setpoint", 25, [ "overridden" ]);
  const { window, el, calls } = await open(L + "widgets/roomcontrols/slider/override/OasLoytecOverrideSlider.js", sp);
  assert.equal(el.querySelector("span").className, "overridden");
  await move(window, el.querySelector("input"), "18");
  el.querySelector("button").click();
  await settle();
  assert.deepEqual(calls, [ { ord: sp.ord, action: "override", arg: 18 }, { ord: sp.ord, action: "auto", arg: null } ]);
});

test("OasLoytecDoubleSetpointSlider shows both numeric setpoints of a collection, no boolean, and sets the one moved", async () => {
  const heat = point("Heating", 20, []), cool = point("Cooling", 24, []);
  const boolean = component("Boolean", "control:BooleanWritable", { out: { value: false, status: [] } });
  const { window, el, calls } = await open(L + "widgets/roomcontrols/slider/double_setpoint/OasLoytecDoubleSetpointSlider.js",
    component("Room", "baja:Folder", { Boolean: boolean, Heating: heat, Cooling: cool }));
  assert.deepEqual([ ...el.querySelectorAll("span") ].map((s) => s.textContent), [ "Heating: 20.0 °C", "Cooling: 24.0 °C" ]);
  await move(window, el.querySelectorAll("input")[1], "26");
  assert.deepEqual(calls, [ { ord: cool.ord, action: "set", arg: 26 } ]);
});
