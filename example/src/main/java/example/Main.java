/*
 * Builds a Points folder of numeric, boolean and enum writables in the station, then hands the
 * first command-line word to a command that makes a type from its registry spec, sets its slots
 * from name=value arguments and drives it. The commands print slots, invoke actions, run a
 * converter, lay out and paint a widget, write and update a widget through its Hx agents, list web
 * views, or play a popup binding's press, event and update. Slot text is decoded by setSlots and
 * decode against the type of each slot's current value, recursing into structs. Server reuses the
 * users, POINTS, point, make, setSlots, decode, agent, page, write, update and bindings.
 */
package example;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.tridium.workbench.shell.BNiagaraWbFrame;

import javax.baja.control.BBooleanWritable;
import javax.baja.control.BEnumWritable;
import javax.baja.control.BNumericWritable;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BSize;
import javax.baja.gx.Graphics;
import javax.baja.hx.HxOp;
import javax.baja.hx.px.BHxPxWidget;
import javax.baja.hx.px.binding.BHxPxBinding;
import javax.baja.naming.BOrd;
import javax.baja.security.BPermissions;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUser;
import javax.baja.ui.BBinding;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetApplication;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.util.BConverter;
import javax.baja.util.BFormat;
import javax.baja.bajascript.BBajaScriptTypeExt;
import javax.baja.web.js.BIJavaScript;

/**
 * Plays the Niagara host for the five modules: builds a small station, makes the modules' types by
 * name through the registry, calls them as a station, Workbench or a browser would, and prints what
 * they return.
 */
public final class Main
{
  /**
   * The two users that the Hx ops run as: ADMIN holds every permission, OPERATOR the operator set;
   * popup and Server pick OPERATOR only when the word "operator" is given.
   */
  static final BUser ADMIN = new BUser("admin", BPermissions.all);
  static final BUser OPERATOR = new BUser("operator", BPermissions.operator);
  /**
   * The folder that buildStation mounts at /Points and fills; point() and Server look points up in
   * it by name.
   */
  static final BComponent POINTS = new BComponent();

  public static void main(String[] args) throws Exception
  {
    // Headless is set before any widget is made, so widgets can lay out and paint without a
    // display.
    System.setProperty("java.awt.headless", "true");
    // The station is built before the arguments are checked, so every command, serve included,
    // finds the points already in place.
    buildStation();
    if (args.length == 0) { usage(); return; }
    // The command's own arguments without the command word; this is a view on the argument array,
    // not a copy.
    List<String> rest = Arrays.asList(args).subList(1, args.length);
    switch (args[0])
    {
      case "slots": slots(rest); break;
      case "invoke": invoke(rest); break;
      case "convert": convert(rest); break;
      case "wb": wb(rest); break;
      case "hx": hx(rest); break;
      case "ux": ux(rest); break;
      case "popup": popup(rest); break;
      case "wbpopup": WbPopup.run(rest); break;
      case "serve": Server.serve(rest); break;
      default: usage();
    }
  }

  private static void usage()
  {
    System.out.println("commands: slots, invoke, wb, hx, ux, convert, popup, wbpopup, serve (see README.md)");
  }

////////////////////////////////////////////////////////////////
// Station
////////////////////////////////////////////////////////////////

  /** A folder of points: numeric, boolean and enum writables with their facets. */
  static void buildStation()
  {
    Sys.getStation().add("Points", POINTS);
    BNumericWritable numeric = new BNumericWritable();
    numeric.setFacets(BFacets.make(new String[] { "units", "precision", "min", "max" },
      new BObject[] { BString.make("°C"), BInteger.make(1), BDouble.make(0), BDouble.make(40) }));
    // The set action writes 21.5, so the numeric point's out holds a value when commands print or
    // bind it; the boolean point is not set here.
    numeric.invoke(BNumericWritable.set, BDouble.make(21.5));
    POINTS.add("Numeric", numeric);
    BBooleanWritable bool = new BBooleanWritable();
    bool.setFacets(BFacets.make(new String[] { "trueText", "falseText" }, new BObject[] { BString.make("On"), BString.make("Off") }));
    POINTS.add("Boolean", bool);
    BEnumWritable enumPoint = new BEnumWritable();
    BEnumRange range = BEnumRange.make(new String[] { "Auto", "Heat", "Cool" });
    enumPoint.setFacets(BFacets.make("range", range));
    // Writes the range's first tag, Auto, so the enum point starts with a value.
    enumPoint.invoke(BEnumWritable.set, range.get(0));
    POINTS.add("Enum", enumPoint);
  }

  /**
   * Maps a lower-case kind to its point by capitalising the first letter: "numeric" gives Numeric
   * and "enum" gives Enum; an empty kind throws on charAt.
   */
  static BComponent point(String kind)
  {
    return (BComponent)POINTS.get(Character.toUpperCase(kind.charAt(0)) + kind.substring(1));
  }

////////////////////////////////////////////////////////////////
// Types and slots
////////////////////////////////////////////////////////////////

  static BObject make(String spec)
  {
    // The spec takes the registry's "module:TypeName" form, for example
    // oasGraphicLibrary:OasValueBoxWidget, and the object comes from the type's getInstance.
    Type type = Sys.getType(spec);
    if (type == null) throw new IllegalArgumentException("no type " + spec + " in the registry");
    return type.getInstance();
  }

  /**
   * Sets each "slot=value", the value decoded by the type of the slot's current value; a name that a
   * component lacks is added as a dynamic string slot, as a property sheet's Add Slot does.
   */
  static void setSlots(BComplex c, List<String> assignments)
  {
    for (String a : assignments)
    {
      // Each assignment must hold '='; the text before the first '=' is the slot name and
      // everything after it the value, so "North=value=30" sets North from "value=30".
      int eq = a.indexOf('=');
      Property p = c.getProperty(a.substring(0, eq));
      // On a component, a missing name becomes a new dynamic string slot, so nothing is checked
      // against the type; on a struct, a missing name throws below.
      if (p == null && c instanceof BComponent) { ((BComponent)c).add(a.substring(0, eq), BString.make(a.substring(eq + 1))); continue; }
      if (p == null) throw new IllegalArgumentException("no slot " + a.substring(0, eq) + " on " + c.getType());
      // The slot's current value is the example that decode matches on, so a slot whose current
      // value is null receives a string.
      c.set(p, decode(c.get(p), a.substring(eq + 1)), null);
    }
  }

  /** Text to a value of the same type as the example value. */
  static BValue decode(BValue like, String text)
  {
    if (like instanceof BBoolean) return BBoolean.make(text);
    if (like instanceof BDouble) return BDouble.make(text);
    if (like instanceof BInteger) return BInteger.make(Integer.parseInt(text));
    // The text is a tag looked up in the example value's own range, for example "Heat" in the
    // Auto/Heat/Cool range of the enum point.
    if (like instanceof BEnum) return ((BEnum)like).getRange().get(text);
    if (like instanceof BOrd) return BOrd.make(text);
    if (like instanceof BFormat) return BFormat.make(text);
    if (like instanceof BFacets) return facets(text);
    if (like instanceof BSize)
    {
      // A size is "width,height": "120,40" gives 120 by 40, and text with fewer than two parts
      // throws.
      String[] s = text.split(",");
      return BSize.make(Double.parseDouble(s[0]), Double.parseDouble(s[1]));
    }
    if (like instanceof BColor) return BColor.make(text);
    if (like instanceof BBrush) return BBrush.makeSolid(BColor.make(text));
    if (like instanceof BFont)
    {
      // A font is "name,size[,bold]": "Arial,12,bold" gives a bold font of size 12, and any third
      // word other than bold gives style 0.
      String[] f = text.split(",");
      return BFont.make(f[0], Double.parseDouble(f[1]), f.length > 2 && f[2].equals("bold") ? BFont.BOLD : 0);
    }
    if (like instanceof BComplex)
    {
      // A copy of the example struct is filled, so the slot's current value stays untouched. Its
      // slots come as ';'-separated assignments that recurse through setSlots, as in
      // "text=Alarms;alarm=true", and empty text leaves the copy's defaults.
      BComplex c = (BComplex)like.newCopy();
      setSlots(c, text.isEmpty() ? List.of() : Arrays.asList(text.split(";")));
      return c;
    }
    // Every other type, and a null example, becomes plain text.
    return BString.make(text);
  }

  /** "key=value,key=value" as facets: whole numbers as integers, other numbers as doubles, true and false as booleans, else text. */
  static BFacets facets(String text)
  {
    // Pairs split on ',' and each value only at its first '='. For example,
    // "units=°C,precision=1,max=40.5,on=true" gives text, integer 1, double 40.5 and boolean true.
    // "40." and "1e3" match neither number pattern and stay text, and a pair without '=' throws on
    // kv[1].
    String[] pairs = text.isEmpty() ? new String[0] : text.split(","), keys = new String[pairs.length];
    BObject[] values = new BObject[pairs.length];
    for (int i = 0; i < pairs.length; i++)
    {
      String[] kv = pairs[i].split("=", 2);
      keys[i] = kv[0];
      values[i] = kv[1].matches("-?\\d+") ? BInteger.make(Integer.parseInt(kv[1])) : kv[1].matches("-?\\d*\\.\\d+") ? BDouble.make(kv[1])
        : kv[1].matches("true|false") ? BBoolean.make(kv[1]) : BString.make(kv[1]);
    }
    return BFacets.make(keys, values);
  }

  /** Every slot with its value, flags and facets, as a property sheet shows them. */
  static void printSlots(BComplex c, String indent)
  {
    for (Slot s : c.getSlots())
    {
      // Flags print only when some are set and facets only when there are any, so a plain slot
      // ends with its type.
      String flags = Flags.encodeToString(c.getFlags(s));
      String facets = c.getSlotFacets(s).toString();
      String tail = (flags.isEmpty() ? "" : "  [" + flags + "]") + (facets.isEmpty() ? "" : "  {" + facets + "}");
      // Slots that are not properties are actions or topics and carry no value to print.
      if (!(s instanceof Property)) { System.out.println(indent + s.getName() + "  " + (s instanceof Action ? "action" : "topic") + tail); continue; }
      BValue v = c.get((Property)s);
      // The value is formatted with the slot's facets, so a number can show with the units and
      // precision that its facets give.
      System.out.println(indent + s.getName() + " = " + (v == null ? "null" : v.toString(c.getSlotFacets(s))) + "  (" + (v == null ? "" : v.getType()) + ")" + tail);
      // Only child components are expanded; a struct value prints on its one line through
      // toString.
      if (v instanceof BComponent) printSlots((BComplex)v, indent + "  ");
    }
  }

////////////////////////////////////////////////////////////////
// Commands
////////////////////////////////////////////////////////////////

  private static void slots(List<String> args)
  {
    // The first argument is the type spec and the rest are assignments applied before printing, so
    // the listing shows the values after they are set.
    BComplex c = (BComplex)make(args.get(0));
    setSlots(c, args.subList(1, args.size()));
    System.out.println(c.getType() + ":");
    printSlots(c, "  ");
  }

  private static void invoke(List<String> args)
  {
    BComponent c = (BComponent)make(args.get(0));
    // The component is mounted in the station under its type name before any action runs, so it
    // has a parent and an ord while it handles them.
    Sys.getStation().add(c.getType().getTypeName(), c);
    for (String a : args.subList(1, args.size()))
    {
      int eq = a.indexOf('=');
      // An argument is either an action name or name=value; name=value invokes the action with
      // that value, or, when no action has that name, sets the slot.
      Action action = c.getAction(eq < 0 ? a : a.substring(0, eq));
      if (action == null && eq > 0)
      {
        System.out.println("set " + a);
        setSlots(c, List.of(a));
        continue;
      }
      if (action == null) throw new IllegalArgumentException("no action " + a + " on " + c.getType());
      BValue def = action.getParameterDefault();
      // Actions without a parameter get null even if a value was given. Otherwise a bare name
      // passes a copy of the default, and name=value decodes the value against the default's type.
      BValue arg = def == null ? null : eq < 0 ? def.newCopy() : decode(def, a.substring(eq + 1));
      System.out.println("invoke " + action.getName() + "(" + (arg == null ? "" : arg) + ")");
      c.invoke(action, arg, null);
    }
    System.out.println(c.getType() + ":");
    printSlots(c, "  ");
  }

  /** Runs the IStatus-to-IBoolean converter on a status value with the given flags. */
  private static void convert(List<String> args)
  {
    // The converter type is fixed; args[0] is the status text for BStatus.make, and the remaining
    // arguments set the converter's slots.
    BConverter converter = (BConverter)make("oasGraphicLibrary:IStatusFilterToIBoolean");
    setSlots(converter, args.subList(1, args.size()));
    // Only the status varies while the value stays at 21.5, so the output shows how the status
    // alone maps to a boolean.
    BStatusNumeric from = new BStatusNumeric(21.5, BStatus.make(args.get(0)));
    System.out.println("convert " + from.getStatus() + " -> " + converter.convert(from, null, null));
  }

////////////////////////////////////////////////////////////////
// Workbench
////////////////////////////////////////////////////////////////

  /** Sizes the widget to its preferred size, lays it out and paints it on the recording graphics. */
  private static void wb(List<String> args)
  {
    BWidget w = (BWidget)make(args.get(0));
    List<String> assignments = new ArrayList<>(args.subList(1, args.size()));
    // "--active" followed by an ord installs a Workbench frame as the application's shell with
    // that ord active. Both words are then removed, so setSlots does not take them as assignments.
    int active = assignments.indexOf("--active");
    if (active >= 0)
    {
      BNiagaraWbFrame frame = new BNiagaraWbFrame();
      frame.setActiveOrd(BOrd.make(assignments.get(active + 1)));
      BWidgetApplication.get().setShells(frame);
      assignments.subList(active, active + 2).clear();
    }
    setSlots(w, assignments);
    // Bounds come from the preferred size before layout, so layout and paint work at the size the
    // widget asks for, and the printed size is that size.
    w.setBounds(0, 0, w.getPreferredWidth(), w.getPreferredHeight());
    w.layout();
    // getLines gives back what paint drew on this Graphics, printed one entry per line.
    Graphics g = new Graphics();
    w.paint(g);
    System.out.println(w.getType() + " " + w.getWidth() + "x" + w.getHeight() + ":");
    for (String line : g.getLines()) System.out.println("  " + line);
  }

////////////////////////////////////////////////////////////////
// Hx
////////////////////////////////////////////////////////////////

  static <T> T agent(BObject obj, Class<T> kind)
  {
    // Agents are scanned in registry order, and the first whose class fits kind is instantiated;
    // the result is null when none fits.
    for (Type t : Sys.getAgents(obj.getType())) if (kind.isAssignableFrom(t.getTypeClass())) return kind.cast(t.getInstance());
    return null;
  }

  /** A page op on the station for a user, with an optional request. */
  static HxOp page(BUser user, javax.servlet.http.HttpServletRequest request)
  {
    // The op's object is the station at its resolved ord; the request stays null for the plain
    // write, update and press ops and is set only for posted events.
    return new HxOp(Sys.getStation(), Sys.getStation().getOrdInSession().resolve(), request, user);
  }

  /** Writes the widget through its Hx agent, each child widget inside an element with its op's id, then its bindings. */
  static void write(HxOp op, BWidget w) throws Exception
  {
    BHxPxWidget agent = agent(w, BHxPxWidget.class);
    // Every widget gets a wrapping div with its op's element id, agent or not, so a widget with no
    // Hx agent writes just the div and its children.
    op.getWriter().write("<div id=\"" + op.getElementId() + "\">");
    if (agent != null) agent.write(op);
    // Children come from the agent when there is one, else from the widget. Each child's op is
    // made under this op with the child's name, so element ids and paths nest.
    for (BWidget child : agent != null ? agent.getChildWidgets(w, op) : w.getChildWidgets()) write(op.makeChild(child, child.getName()), child);
    op.getWriter().write("</div>");
    // Bindings are written after the div closes. bindings() keeps only those that have an Hx
    // binding agent, so agent(...) is not null here.
    for (BComplex b : bindings(w)) agent(b, BHxPxBinding.class).write(op.makeChild(b, b.getName()));
  }

  /** Runs the update of the widget, its children and its bindings. */
  static void update(HxOp op, BWidget w) throws Exception
  {
    BHxPxWidget agent = agent(w, BHxPxWidget.class);
    // The widget's size, truncated to int, goes to the agent along with true, the same values the
    // binding updates below receive.
    if (agent != null) agent.update((int)w.getWidth(), (int)w.getHeight(), true, op);
    for (BWidget child : agent != null ? agent.getChildWidgets(w, op) : w.getChildWidgets()) update(op.makeChild(child, child.getName()), child);
    for (BComplex b : bindings(w)) agent(b, BHxPxBinding.class).update((int)w.getWidth(), (int)w.getHeight(), true, op.makeChild(b, b.getName()));
  }

  static List<BComplex> bindings(BWidget w)
  {
    List<BComplex> list = new ArrayList<>();
    // A property counts only when its value is a BBinding and an Hx binding agent is registered
    // for it; every other property is skipped.
    for (Property p : w.getProperties()) if (w.get(p) instanceof BBinding && agent(w.get(p), BHxPxBinding.class) != null) list.add((BComplex)w.get(p));
    return list;
  }

  private static void hx(List<String> args) throws Exception
  {
    BWidget w = (BWidget)make(args.get(0));
    setSlots(w, args.subList(1, args.size()));
    // Mounted as "widget" so it has an ord, and the op is made under the station page with the
    // same name.
    Sys.getStation().add("widget", w);
    w.setBounds(0, 0, w.getPreferredWidth(), w.getPreferredHeight());
    w.layout();
    HxOp op = page(ADMIN, null).makeChild(w, "widget");
    write(op, w);
    printPage("write", op);
    // A fresh op is used for update, so the printed update output holds none of what write
    // produced.
    op = page(ADMIN, null).makeChild(w, "widget");
    update(op, w);
    printPage("update", op);
  }

  static void printPage(String phase, HxOp op)
  {
    // The writer holds the HTML and the html writer the script; the stylesheets and scripts are
    // the ords collected while writing.
    System.out.println("== " + phase + " html:\n" + op.getWriter());
    System.out.println("== " + phase + " stylesheets: " + op.getStyleSheets());
    System.out.println("== " + phase + " scripts: " + op.getJavaScripts());
    System.out.println("== " + phase + " script:\n" + op.getHtmlWriter());
  }

////////////////////////////////////////////////////////////////
// Web views
////////////////////////////////////////////////////////////////

  /** The web views and type extensions registered on the type, or the view itself, with their JsInfo. */
  private static void ux(List<String> args)
  {
    Type type = Sys.getType(args.get(0));
    if (type == null) throw new IllegalArgumentException("no type " + args.get(0) + " in the registry");
    // A type that is itself a web view or type extension is listed alone; any other type lists its
    // registered agents, of which only views and type extensions print.
    List<Type> views = BIJavaScript.class.isAssignableFrom(type.getTypeClass()) || BBajaScriptTypeExt.class.isAssignableFrom(type.getTypeClass())
      ? List.of(type) : Sys.getAgents(type);
    for (Type t : views)
    {
      BObject view = t.getInstance();
      // A type that is both a view and a type extension prints both lines.
      if (view instanceof BIJavaScript) System.out.println(t + " view: " + ((BIJavaScript)view).getJsInfo(Context.NULL));
      if (view instanceof BBajaScriptTypeExt) System.out.println(t + " type extension: " + ((BBajaScriptTypeExt)view).getTypeExtJs(Context.NULL));
    }
  }

////////////////////////////////////////////////////////////////
// Popup bindings (Hx)
////////////////////////////////////////////////////////////////

  /**
   * popup [double] kind [kind] mode [admin|operator] [eventId [top|bottom] [value]]: a widget bound to the
   * station's point(s) on a page; write, a left press, then the event posted to process and an update.
   */
  private static void popup(List<String> args) throws Exception
  {
    // Arguments are consumed from the front: with "double" two point kinds follow, then the mode,
    // then an optional user word. For example, "popup numeric Permission" binds Numeric in
    // Permission mode as admin.
    boolean dbl = args.get(0).equals("double");
    List<String> a = new ArrayList<>(args.subList(dbl ? 1 : 0, args.size()));
    BComponent top = point(a.remove(0)), bottom = dbl ? point(a.remove(0)) : null;
    String mode = a.remove(0);
    BUser user = !a.isEmpty() && a.get(0).equals("operator") ? OPERATOR : ADMIN;
    // The user word is removed only when it is operator or admin, so any other word stays in place
    // as the event id.
    if (!a.isEmpty() && (a.get(0).equals("operator") || a.get(0).equals("admin"))) a.remove(0);

    BWidget w = (BWidget)make("oasGraphicLibrary:OasValueBoxWidget");
    BComplex binding = (BComplex)make(dbl ? "oasGraphicLibrary:OasDoublePopupBinding" : "oasGraphicLibrary:OasPopupBinding");
    // Value and feedback both point at the same point, and each half of a double binding gets the
    // same mode.
    List<String> slots = new ArrayList<>(List.of("ord=" + top.getOrdInSession(), "feedback=" + top.getOrdInSession(), "popupMode=" + mode));
    if (dbl) slots.addAll(List.of("ord2=" + bottom.getOrdInSession(), "feedback2=" + bottom.getOrdInSession(), "popupMode2=" + mode));
    // Assignments for properties the binding lacks are dropped, since setSlots would otherwise add
    // them as string slots on a component or throw on a struct.
    slots.removeIf(s -> binding.getProperty(s.substring(0, s.indexOf('='))) == null);
    setSlots(binding, slots);
    w.add("binding", binding);
    // The binding sits under the widget and the widget in the station before started() runs and
    // before any op is made.
    Sys.getStation().add("widget", w);
    ((BBinding)binding).started();
    BHxPxBinding agent = agent(binding, BHxPxBinding.class);

    // Each phase gets a fresh op on the station/widget/binding path, so each printed script holds
    // only that phase's output.
    HxOp op = page(user, null).makeChild(w, "widget").makeChild(binding, "binding");
    agent.write(op);
    printPage("write", op);
    op = page(user, null).makeChild(w, "widget").makeChild(binding, "binding");
    // A press at 5,5 is handed straight to the binding's agent, and what the agent writes is the
    // script printed next.
    agent.handle(new BMouseEvent(MouseEvent.MOUSE_PRESSED, 5, 5, true), op);
    System.out.println("== left press script:\n" + op.getHtmlWriter());
    // Without an event id the run ends after the press.
    if (a.isEmpty()) return;

    String eventId = a.remove(0);
    // Only a double binding reads a part word. "bottom" targets the bottom point with suffix
    // "-bottom"; any other word targets the top point with "-" plus that word; no word gives no
    // suffix.
    String part = dbl && !a.isEmpty() ? a.remove(0) : "";
    BComponent target = part.equals("bottom") ? bottom : top;
    String pos = part.isEmpty() ? "" : "-" + part;
    op = page(user, null).makeChild(w, "widget").makeChild(binding, "binding");
    Map<String, String> headers = new HashMap<>(), form = new HashMap<>();
    headers.put("x-niagara-hx-path", op.getPath() + pos);
    headers.put("x-niagara-hx-eventId", eventId);
    // An optional value goes into one form field scoped by the op: slider for a numeric target,
    // select otherwise, plus the suffix, so a numeric top gives the scoped name of "slider-top".
    if (!a.isEmpty()) form.put(op.scope((target instanceof BNumericWritable ? "slider" : "select") + pos), a.get(0));
    // The event request carries the hx event content type, the path and event id headers and the
    // form, and process reads them through a new op built on that request.
    op = page(user, HxOp.makeRequest("application/x-niagara-hx-event", headers, form)).makeChild(w, "widget").makeChild(binding, "binding");
    // The point's out is printed before and after process, so the output shows whether the event
    // wrote to the point.
    System.out.println("== before: " + target.getName() + ".out = " + BFormat.format("%out%", target));
    System.out.println("== process " + eventId + " " + form + " -> " + agent.process(op));
    System.out.println("== after: " + target.getName() + ".out = " + BFormat.format("%out%", target));
    // A final update in a fresh op prints what the agent sends back once the event has been
    // processed.
    op = page(user, null).makeChild(w, "widget").makeChild(binding, "binding");
    agent.update((int)w.getWidth(), (int)w.getHeight(), true, op);
    System.out.println("== update script:\n" + op.getHtmlWriter());
  }
}
