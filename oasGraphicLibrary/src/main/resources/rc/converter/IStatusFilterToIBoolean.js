// Browser side of oasGraphicLibrary:IStatusFilterToIBoolean: convert(from) gives what
// BIStatusFilterToIBoolean.convert gives: true when the status has a flag whose filter property is
// set, or when the status is ok (no flag) and ok is set.
define([], function () {
  "use strict";

  // Each filter property and the status flag it counts.
  var FLAGS = { disabled: "disabled", fault: "fault", down: "down", alarm: "alarm", stale: "stale",
    overridden: "overridden", nullStatus: "null", unackedAlarm: "unackedAlarm" };

  // converter: the IStatusFilterToIBoolean component.
  function IStatusFilterToIBoolean(converter) {
    this.converter = converter;
  }

  // from: a status value ({"value": v, "status": [flags]}) or a point (its out).
  IStatusFilterToIBoolean.prototype.convert = function (from) {
    var converter = this.converter, status = (from.get ? from.get("out") : from).status;
    return Object.keys(FLAGS).some(function (property) {
      return converter.get(property) === true && status.indexOf(FLAGS[property]) >= 0;
    }) || (converter.get("ok") === true && status.length === 0);
  };

  return IStatusFilterToIBoolean;
});
