// The oasGraphicLibrary web views, type extensions and build, each loaded through the stand-in's
// loader page on a component of known state.
const test = require("node:test");
const assert = require("node:assert");
const { open, component, settle } = require("../../../../stubs/src/test/js/page.js");

const G = "module://oasGraphicLibrary/rc/";
const SRC = "/module/oasGraphicLibrary/rc/";
const HAND = SRC + "image/hand.svg";
const IO = { overrideStatus: true, lockedStatus: false };
// The motor child that the valve, butterfly valve, fire damper and volume current controller always carry.
const MOTOR = { motor: component("W/motor", "oasGraphicLibrary:OasMotorWidget", { motorType: "electric", operationMode: false }) };

function sources(el, selector) {
  return [ ...el.querySelectorAll(selector) ].map((img) => img.getAttribute("src"));
}

// view, widget slots, the image it must show (under rc/widget/) and its turn in degrees.
const IMAGE_VIEWS = [
  [ "aircondition/airfilter/OasAirFilter", { errorStatus: true, orientation: "up" }, "aircondition/airfilter/air_filter_error", 90 ],
  [ "aircondition/damper/OasDamper", { isOpen: true, orientation: "right", ...IO }, "aircondition/damper/damper_open", 180 ],
  [ "aircondition/electricaircooler/OasElectricAirCooler", { errorStatus: false, operationMode: true, orientation: "left", ...IO },
    "aircondition/electricaircooler/electricAirCoolerOperationMode", 180 ],
  [ "aircondition/electricairheater/OasElectricAirHeater", { errorStatus: true, operationMode: true, orientation: "down", ...IO },
    "aircondition/electricairheater/electricAirHeaterError", 270 ],
  [ "aircondition/electricsteamhumidifier/OasElectricSteamHumidifier", { errorStatus: false, operationMode: false, orientation: "up", ...IO },
    "aircondition/electricsteamhumidifier/electricSteamHumidifier", 270 ],
  [ "aircondition/fan/OasFan", { errorStatus: true, operationMode: true, orientation: "right", ...IO }, "aircondition/fan/fan_up_error", 90 ],
  [ "aircondition/firedamper/OasFireDamper", { errorStatus: false, orientation: "down", ...IO, ...MOTOR }, "aircondition/firedamper/fire_damper_normal", 270 ],
  [ "aircondition/frequencyconverter/OasFrequencyConverter", { converterType: "ec", errorStatus: false, operationMode: true, orientation: "left", ...IO },
    "aircondition/frequencyconverter/ec-on", 270 ],
  [ "aircondition/repairswitch/OasRepSwitch", { errorStatus: true, orientation: "down" }, "aircondition/repairswitch/rep_switch_error", 180 ],
  [ "aircondition/volumecurrentcontroller/OasVolumeCurrentController", { errorStatus: true, orientation: "up", ...IO, ...MOTOR },
    "aircondition/volumecurrentcontroller/volumecurrentcontroller_error", 270 ],
  [ "energy/circuitbreaker/OasCircuitBreaker", { errorStatus: false, orientation: "left" }, "energy/circuitbreaker/circuit_breaker_normal", 270 ],
  // An electric motor is not turned.
  [ "general/motor/OasMotor", { motorType: "electric", errorStatus: false, operationMode: true, orientation: "left" }, "general/motor/electric_on", 0 ],
  [ "general/pump/OasPump", { errorStatus: false, operationMode: false, orientation: "down", ...IO }, "general/pump/pump_up_off", 180 ],
  [ "general/valve/OasValve", { valveType: "valve2way", orientation: "right", ...IO, ...MOTOR }, "general/valve/valve2w", 90 ],
  // deviceEnabled wins over operationMode.
  [ "heating/burner/OasBurner", { errorStatus: false, operationMode: true, deviceEnabled: true, orientation: "up", ...IO },
    "heating/burner/burner_enabled", 270 ],
  [ "heating/butterflyvalve/OasButterflyValve", { orientation: "down", ...IO, ...MOTOR }, "heating/butterflyvalve/butterfly_valve", 0 ],
  [ "heating/heatingcartridge/OasHeatingCartridge", { errorStatus: true, operationMode: true, orientation: "left", ...IO },
    "heating/heatingcartridge/heating_cartridge_error", 270 ]
];

for (const [ view, slots, image, turn ] of IMAGE_VIEWS) {
  test(view.split("/").pop() + " shows " + image.split("/").pop() + " turned " + turn, async () => {
    const { el } = await open(G + "widget/" + view + ".js", component("W", "oasGraphicLibrary:Widget", slots));
    const img = el.querySelector("img");
    assert.equal(img.getAttribute("src"), SRC + "widget/" + image + ".svg");
    assert.match(img.getAttribute("style"), new RegExp("rotate\\(" + turn + "deg\\)"));
    assert.deepEqual(sources(el, ".oas-iostatus img"), slots.overrideStatus ? [ HAND ] : []);
  });
}

test("OasValve shows its magnetic motor turned, an unmotorized OasDamper no motor", async () => {
  const motor = component("W/motor", "oasGraphicLibrary:OasMotorWidget", { motorType: "magnetic", errorStatus: false, operationMode: true, orientation: "left" });
  let { el } = await open(G + "widget/general/valve/OasValve.js", component("W", "oasGraphicLibrary:OasValveWidget", { valveType: "valve3way", orientation: "up", motor }));
  assert.match(el.querySelector("img[src='" + SRC + "widget/general/motor/magnetic_on.svg']").getAttribute("style"), /rotate\(270deg\)/);
  ({ el } = await open(G + "widget/aircondition/damper/OasDamper.js", component("W", "oasGraphicLibrary:OasDamperWidget", { damperType: "unmotorized", orientation: "up", motor })));
  assert.deepEqual(sources(el, "img[src*='/motor/']"), []);
});

test("OasIoStatus shows the key when locked and no hand unless overridden", async () => {
  const { el } = await open(G + "widget/general/iostatus/OasIoStatus.js", component("W", "oasGraphicLibrary:OasIoStatusWidget", { overrideStatus: false, lockedStatus: true }));
  assert.deepEqual(sources(el, "img"), [ SRC + "image/key.svg" ]);
});

test("OasBarGraph masks above the value when vertical, and all of a horizontal bar whose max <= min", async () => {
  const js = G + "widget/energy/bargraph/OasBarGraph.js";
  let { el } = await open(js, component("W", "oasGraphicLibrary:OasBargraphWidget", { value: 75, min: 0, max: 100, background: "red", orientation: "vertical" }));
  assert.equal(el.querySelector(".oas-bargraph").style.background, "red");
  assert.match(el.querySelector(".oas-bargraph div").getAttribute("style"), /width: 100%; height: 25%/);
  ({ el } = await open(js, component("W", "oasGraphicLibrary:OasBargraphWidget", { value: 5, min: 10, max: 10, background: "red", orientation: "horizontal" })));
  assert.match(el.querySelector(".oas-bargraph div").getAttribute("style"), /left: 0%; right: 0/);
});

test("OasMeter shows the meter image and its letter", async () => {
  const { el } = await open(G + "widget/energy/meter/OasMeter.js", component("W", "oasGraphicLibrary:OasMeterWidget", { letter: "m³" }));
  assert.deepEqual(sources(el, "img"), [ SRC + "widget/energy/meter/generic_meter.svg" ]);
  assert.equal(el.querySelector("span").textContent, "m³");
});

test("OasGenericLimiter shows the limiter's name one word a line, or the custom text", async () => {
  const js = G + "widget/general/genericlimiter/OasGenericLimiter.js";
  let { el } = await open(js, component("W", "oasGraphicLibrary:OasGenericLimiterWidget", { deviceType: "pmin", text: "x", color: "yellow" }));
  assert.deepEqual([ ...el.querySelectorAll(".oas-generic-limiter div") ].map((d) => d.textContent), [ "P", "min" ]);
  assert.equal(el.firstChild.style.background, "yellow");
  ({ el } = await open(js, component("W", "oasGraphicLibrary:OasGenericLimiterWidget", { deviceType: "custom", text: "<b>", color: "white" })));
  assert.equal(el.querySelector(".oas-generic-limiter div").textContent, "<b>");
});

test("OasValueBox shows its value in its brushes with the io status when showIOStatus", async () => {
  const { el } = await open(G + "widget/general/valuebox/OasValueBox.js", component("W", "oasGraphicLibrary:OasValueBoxWidget",
    { value: "21.5 °C", background: "rgb(233, 236, 239)", foreground: "rgb(99, 99, 99)", borderColor: "blue", showIOStatus: true, ...IO }));
  const box = el.querySelector(".oas-valuebox");
  assert.equal(box.textContent, "21.5 °C");
  assert.equal(box.style.color, "rgb(99, 99, 99)");
  assert.equal(box.style.borderColor, "blue");
  assert.deepEqual(sources(el, ".oas-iostatus img"), [ HAND ]);
});

const NUMERIC = component("Setpoint", "control:NumericWritable", { out: { value: 21.5, status: [] }, facets: { units: "°C", precision: 1, min: 15, max: 30, step: 0.5 } });

test("OasRoomControlSlider shows the value and sets the point when moved", async () => {
  const { window, el, calls } = await open(G + "widget/roomcontrols/slider/OasRoomControlSlider.js", NUMERIC);
  const input = el.querySelector("input");
  assert.equal(el.querySelector("span").textContent, "21.5 °C");
  assert.deepEqual([ input.min, input.max, input.value ], [ "15", "30", "21.5" ]);
  input.value = "24";
  input.dispatchEvent(new window.Event("change"));
  await settle();
  assert.deepEqual(calls, [ { ord: NUMERIC.ord, action: "set", arg: 24 } ]);
});

test("OasRoomControlPushButtons sets the point one step higher", async () => {
  const { el, calls } = await open(G + "widget/roomcontrols/pushbuttons/OasRoomControlPushButtons.js", NUMERIC);
  assert.equal(el.querySelector("span").textContent, "21.5 °C");
  el.querySelectorAll("button")[1].click();
  await settle();
  assert.deepEqual(calls, [ { ord: NUMERIC.ord, action: "set", arg: 22 } ]);
});

test("OasRoomControlSwitch shows the point off and turns it on", async () => {
  const point = component("Light", "control:BooleanWritable", { out: { value: false, status: [] }, facets: { trueText: "On", falseText: "Off" } });
  const { el, calls } = await open(G + "widget/roomcontrols/switch/OasRoomControlSwitch.js", point);
  assert.equal(el.querySelector("span").textContent, "Off");
  el.querySelector("input").click();
  await settle();
  assert.deepEqual(calls, [ { ord: point.ord, action: "active", arg: null } ]);
});

test("OasUnlicensed, loaded through the module's build, shows the lexicon's unlicensed text", async () => {
  const { el } = await open(G + "widget/base/unlicensed/OasUnlicensed.js", NUMERIC, G + "oasGraphicLibrary.built.min.js");
  assert.equal(el.querySelector(".oas-unlicensed").textContent.trim(), "Unlicensed");
});

test("IStatusFilterToIBoolean counts a flag only when the status has it, and ok only when the status is ok", async () => {
  const { window } = await open(G + "widget/general/iostatus/OasIoStatus.js", NUMERIC);
  const convert = await window.require([ "baja", "nmodule/oasGraphicLibrary/rc/converter/IStatusFilterToIBoolean" ], (baja, Converter) =>
    (filter, status) => new Converter(new baja.Component({ slots: filter })).convert({ value: 0, status }));
  assert.equal(convert({ ok: true }, []), true);
  assert.equal(convert({ ok: true, stale: false }, [ "stale" ]), false);
  assert.equal(convert({ fault: false, stale: true }, [ "fault", "stale" ]), true);
  assert.equal(convert({ nullStatus: true }, [ "null" ]), true);
  assert.equal(convert({ alarm: true }, [ "unackedAlarm" ]), false);
});

test("OasPopupBinding and OasDoublePopupBinding open their targets' popups on a click with the controls of each popup mode", async () => {
  const operator = [ "set", "override", "auto", "active", "inactive" ];
  const setpoint = { ...NUMERIC, invokable: operator };
  const fan = { ...component("Fan", "control:BooleanWritable", { out: { value: false, status: [ "overridden" ] }, facets: { trueText: "On", falseText: "Off" } }),
    invokable: [ ...operator, "emergencyActive", "emergencyInactive", "emergencyAuto" ] };
  const { window, calls } = await open(G + "widget/general/iostatus/OasIoStatus.js", component("Room", "baja:Folder", { Setpoint: setpoint, Fan: fan }));
  const bind = (id, slots) => window.require([ "baja", id ], (baja, Binding) => {
    const element = window.document.body.appendChild(window.document.createElement("div"));
    new Binding(new baja.Component({ slots })).bind(element);
    element.click();
  });
  const texts = (popup) => [ ...popup.querySelectorAll("h3, h4, p, button") ].map((e) => e.textContent);
  await bind("nmodule/oasGraphicLibrary/rc/bindings/OasPopupBinding", { ord: setpoint.ord, title: "%name%", popupMode: "Permission", modal: true });
  await settle();
  let popup = window.document.querySelector(".oas-popup");
  assert.deepEqual(texts(popup), [ "Setpoint", "Value: 21.5 °C", "Operation mode: Auto", "Override", "Auto", "Set", "Close" ]);
  popup.querySelector("input").value = "30";
  popup.querySelector("button").click();
  [ ...popup.querySelectorAll("button") ].pop().click();
  assert.equal(window.document.querySelector(".oas-popup"), null);
  await bind("nmodule/oasGraphicLibrary/rc/bindings/OasDoublePopupBinding", { headTitle: "Operation", ord: setpoint.ord, title: "%name%", popupMode: "Off",
    ord2: fan.ord, title2: "%name%", popupMode2: "Permission", modal: false });
  await settle();
  popup = window.document.querySelector(".oas-double-popup");
  assert.deepEqual(texts(popup), [ "Operation", "Setpoint", "Value: 21.5 °C", "Operation mode: Auto", "Fan", "Value: Off", "Operation mode: Manual",
    "Emergency override", "Emergency auto", "Override", "Auto", "Set", "Close" ]);
  popup.querySelector("select").value = "true";
  popup.querySelector("button").click();
  await settle();
  assert.deepEqual(calls, [ { ord: setpoint.ord, action: "override", arg: 30 }, { ord: fan.ord, action: "emergencyActive", arg: null } ]);
});
