/*
 * Stand-in for the browser side of the Niagara framework: bajaux/Widget, the base of every web view.
 * A view subclasses it and fills in doInitialize(dom) and doLoad(value):
 *   initialize(dom) keeps the element and calls doInitialize(dom);
 *   load(value) keeps the value (a baja Component) and calls doLoad(value).
 * Both return a Promise. getElement() and value() give back what was kept.
 */
define([], function () {
  "use strict";

  function Widget() {
    this.$dom = null;
    this.$value = null;
  }

  Widget.prototype.initialize = function (dom) {
    this.$dom = dom;
    return Promise.resolve(this.doInitialize(dom));
  };

  Widget.prototype.doInitialize = function (dom) {
  };

  Widget.prototype.load = function (value) {
    this.$value = value;
    return Promise.resolve(this.doLoad(value));
  };

  Widget.prototype.doLoad = function (value) {
  };

  Widget.prototype.getElement = function () {
    return this.$dom;
  };

  Widget.prototype.value = function () {
    return this.$value;
  };

  return Widget;
});
