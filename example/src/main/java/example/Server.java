package example;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tridium.web.BICollectionSupport;

import org.json.JSONArray;
import org.json.JSONObject;

import javax.baja.bajascript.BBajaScriptTypeExt;
import javax.baja.control.util.BEnumOverride;
import javax.baja.control.util.BNumericOverride;
import javax.baja.gx.BBrush;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.hx.PropertiesCollection;
import javax.baja.hx.px.BHxPxWidget;
import javax.baja.hx.px.binding.BHxPxBinding;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPermissions;
import javax.baja.status.BStatusValue;
import javax.baja.sys.*;
import javax.baja.ui.BBinding;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.user.BUser;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;
import javax.servlet.http.HttpServletRequest;

/**
 * serve [port]: the station's web server on 127.0.0.1: an Hx page of one of each widget, four with popup bindings
 * (/), web views (/ux/type, /ord/ord), module files, the browser stand-in (/js/) and BajaScript's calls (/baja/).
 */
final class Server
{
  /**
   * HX holds the served widgets under their type names and UX the components made for web views;
   * serve mounts both in the station.
   */
  static final BComponent HX = new BComponent(), UX = new BComponent();
  /**
   * The widgets in registration order, which is the grid order on the page and the order in which
   * update and binding() walk them.
   */
  static final List<BWidget> WIDGETS = new ArrayList<>();

  static void serve(List<String> args) throws Exception
  {
    Sys.getStation().add("Hx", HX);
    Sys.getStation().add("Ux", UX);
    // Only types named Oas...Widget that have a BHxPxWidget agent are served; every other type is
    // skipped.
    for (Type t : Sys.getTypes())
      if (t.getTypeName().matches("Oas.*Widget") && Sys.getAgents(t).stream().anyMatch(a -> BHxPxWidget.class.isAssignableFrom(a.getTypeClass())))
      {
        BWidget w = (BWidget)t.getInstance();
        HX.add(t.getTypeName(), w);
        w.setBounds(0, 0, w.getPreferredWidth(), w.getPreferredHeight());
        w.layout();
        WIDGETS.add(w);
      }
    // Bindings are added after every widget is in HX, because bind looks the widget up there by
    // type name.
    bind("OasValueBoxWidget", "OasPopupBinding", "numeric");
    bind("OasPumpWidget", "OasPopupBinding", "boolean");
    bind("OasBurnerWidget", "OasPopupBinding", "enum");
    bind("OasValveWidget", "OasDoublePopupBinding", "numeric", "boolean");
    int port = args.isEmpty() ? 8080 : Integer.parseInt(args.get(0));
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    // One context serves all paths, and handle does the routing.
    server.createContext("/", Server::handle);
    server.start();
    System.out.println("serving " + WIDGETS.size() + " widgets on http://127.0.0.1:" + port + "/ and web views on /ux/<type> and /ord/<ord>");
  }

  /** Binds the widget to the point (or two points), the feedback on the same point, in Permission mode. */
  private static void bind(String widget, String binding, String... kinds)
  {
    BComplex b = (BComplex)Main.make("oasGraphicLibrary:" + binding);
    List<String> slots = new ArrayList<>();
    for (int i = 0; i < kinds.length; i++)
    {
      // The first kind sets ord, feedback and popupMode, and the second sets the same names with
      // suffix 2. For OasValveWidget, Numeric goes to ord and feedback and Boolean to ord2 and
      // feedback2, both in Permission mode.
      String n = i == 0 ? "" : "2", ord = Main.point(kinds[i]).getOrdInSession().toString();
      slots.addAll(List.of("ord" + n + "=" + ord, "feedback" + n + "=" + ord, "popupMode" + n + "=Permission"));
    }
    Main.setSlots(b, slots);
    // Mounted as "binding" under the widget, which gives a cell path such as
    // "/OasValveWidget/binding"; started() runs after mounting.
    HX.get(widget).asComponent().add("binding", b);
    ((BBinding)b).started();
  }

  private static void handle(HttpExchange x) throws IOException
  {
    String path = x.getRequestURI().getPath();
    try
    {
      // Query parameters are URL-decoded; user=operator selects OPERATOR, and any other value or
      // none selects ADMIN.
      Map<String, String> q = form(x.getRequestURI().getRawQuery());
      BUser user = "operator".equals(q.get("user")) ? Main.OPERATOR : Main.ADMIN;
      // The path is split with limit 4 so a module file keeps its slashes: "/module/mod/img/a.svg"
      // gives mod in m[2] and "img/a.svg" in m[3]. A shorter module path gives file a null URL and
      // a 404.
      String[] m = path.split("/", 4);
      // POST to / is tested first, so popup events and the page share one path; the other routes
      // match by exact path or prefix in this order, and /hx.js and /js/ are read from the
      // classpath without the leading slash.
      if (path.equals("/") && x.getRequestMethod().equals("POST")) event(x, user);
      else if (path.equals("/")) send(x, 200, "text/html", page(user));
      else if (path.equals("/hx/update")) send(x, 200, "application/json", update(user));
      else if (path.equals("/hx/press")) send(x, 200, "application/json", press(user, q));
      else if (path.equals("/hx.js") || path.startsWith("/js/")) file(x, Server.class.getClassLoader().getResource(path.substring(1)));
      else if (path.startsWith("/module/")) file(x, m.length < 4 ? null : Sys.getModuleFile(m[2], m[3]));
      else if (path.equals("/baja/component")) send(x, 200, "application/json", json(component(q), user));
      else if (path.equals("/baja/invoke")) invoke(x, q);
      else if (path.startsWith("/ux/")) ux(x, path.substring(4), q);
      else if (path.startsWith("/ord/")) ord(x, path.substring(5), q);
      else send(x, 404, "text/plain", "no " + path);
    }
    catch (Exception e)
    {
      // Any failure prints its stack trace and answers 500 with the path and the exception.
      e.printStackTrace();
      send(x, 500, "text/plain", path + ": " + e);
    }
  }

////////////////////////////////////////////////////////////////
// Hx
////////////////////////////////////////////////////////////////

  /** Each widget in a grid cell, written by its agent; the cell of a bound widget names its binding's op path. */
  private static String page(BUser user) throws Exception
  {
    HxOp op = Main.page(user, null);
    // Each cell names its bound widget's first binding as "/widget/binding", the path that press
    // and event send back and binding() matches.
    op.getWriter().write("<div id=\"" + op.getElementId() + "\" class=\"hx-grid\">\n");
    for (BWidget w : WIDGETS)
    {
      List<BComplex> b = Main.bindings(w);
      String n = w.getName();
      op.getWriter().write("<div class=\"hx-cell\"" + (b.isEmpty() ? ">" : " data-hx-binding=\"/" + n + "/" + b.get(0).getName() + "\">"));
      // Each widget is written under a child op named after the widget, so its element ids and
      // binding paths sit beneath that name.
      Main.write(op.makeChild(w, n), w);
      op.getWriter().write("<p>" + n + (b.isEmpty() ? "" : "<br>" + b.get(0).getType().getTypeName()) + "</p></div>\n");
    }
    op.getWriter().write("</div>\n");
    StringBuilder s = new StringBuilder("<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n<title>Hx</title>\n");
    // The head is built after the body because its stylesheets and scripts come from what the
    // agents collected while the body was written.
    for (BOrd css : op.getStyleSheets()) s.append("<link rel=\"stylesheet\" href=\"").append(url(css)).append("\">\n");
    for (BOrd js : op.getJavaScripts()) s.append("<script src=\"").append(url(js)).append("\"></script>\n");
    return s.append("<script src=\"/hx.js\"></script>\n<style>.hx-grid { display: grid; grid-template-columns: repeat(6, 150px); gap: 8px; }")
      .append(" .hx-cell { border: 1px solid #ccc; min-height: 90px; padding: 4px; font: 11px sans-serif; overflow-wrap: anywhere; }</style>\n")
      .append("</head>\n<body>\n").append(op.getWriter()).append("</body>\n</html>\n").toString();
  }

  /** The agents' update of the whole page. */
  private static String update(BUser user) throws Exception
  {
    HxOp op = Main.page(user, null);
    // One op serves the whole page, so the answer gathers every widget's and binding's update
    // script and resources together.
    for (BWidget w : WIDGETS) Main.update(op.makeChild(w, w.getName()), w);
    return answer(op);
  }

  /** A left press on a bound widget, handed to its binding's agent. */
  private static String press(BUser user, Map<String, String> q) throws Exception
  {
    HxOp op = binding(user, null, q.get("path"));
    // The press coordinates come from x and y, each defaulting to 5; a value that is not a number
    // throws and is answered with 500.
    int px = Integer.parseInt(q.getOrDefault("x", "5")), py = Integer.parseInt(q.getOrDefault("y", "5"));
    agent(op).handle(new BMouseEvent(MouseEvent.MOUSE_PRESSED, px, py, true), op);
    return answer(op);
  }

  /** A popup's event, posted to the page, handed to the process() of the binding that its hx path names. */
  private static void event(HttpExchange x, BUser user) throws Exception
  {
    Map<String, String> headers = new HashMap<>();
    // Only the hx path and event id headers are copied into the request the agent sees, and the
    // body is read as a URL-encoded form.
    for (String h : new String[] { "x-niagara-hx-path", "x-niagara-hx-eventId" }) headers.put(h, x.getRequestHeaders().getFirst(h));
    Map<String, String> form = form(new String(x.getRequestBody().readAllBytes(), UTF_8));
    HxOp op = binding(user, HxOp.makeRequest(x.getRequestHeaders().getFirst("Content-Type"), headers, form), headers.get("x-niagara-hx-path"));
    // The answer is 404 when no binding matches the path or when process returns false; the body
    // is empty either way.
    send(x, op != null && agent(op).process(op) ? 200 : 404, "text/plain", "");
  }

  /** The op (page, widget, binding) of the binding whose op path starts the path; null for none. */
  private static HxOp binding(BUser user, HttpServletRequest request, String path)
  {
    // Matching is by prefix on "/widget/binding", so a path with a part suffix such as
    // "/OasValveWidget/binding-bottom" still finds its binding. The first match in widget order
    // wins, and a null path finds none.
    for (BWidget w : WIDGETS)
      for (BComplex b : Main.bindings(w))
        if (path != null && path.startsWith("/" + w.getName() + "/" + b.getName()))
          return Main.page(user, request).makeChild(w, w.getName()).makeChild(b, b.getName());
    return null;
  }

  /**
   * The binding agent for the op's object, which for ops from binding() is the binding itself.
   */
  private static BHxPxBinding agent(HxOp op) { return Main.agent(op.get(), BHxPxBinding.class); }

  /** {css, js, script}: the stylesheets and scripts the op collected and the script it wrote. */
  private static String answer(HxOp op)
  {
    List<String> css = new ArrayList<>(), js = new ArrayList<>();
    for (BOrd o : op.getStyleSheets()) css.add(url(o));
    for (BOrd o : op.getJavaScripts()) js.add(url(o));
    // Answers {"css": [...], "js": [...], "script": "..."}, with each ord turned into a URL this
    // server serves.
    return new JSONObject().put("css", css).put("js", js).put("script", op.getHtmlWriter().toString()).toString();
  }

  private static String url(BOrd ord) { return ord.toString().replaceFirst("^module://", "/module/"); }

////////////////////////////////////////////////////////////////
// Web views
////////////////////////////////////////////////////////////////

  /**
   * Redirects to the loader page with the view (the type, or the first web view on it) bound to ?ord=, else to a
   * component of the type it is on; a view on none gets /Points when it shows collections, else the numeric point.
   * The page's ?user= goes on to the loader page.
   */
  private static void ux(HttpExchange x, String spec, Map<String, String> q) throws IOException
  {
    Type type = Sys.getType(spec), view = null;
    // The view is the type itself when that type is a web view; otherwise it is the first web view
    // among the type's agents in registry order. An unknown type or a type with no view gets 404.
    if (type != null && BIJavaScript.class.isAssignableFrom(type.getTypeClass())) view = type;
    else if (type != null) for (Type t : Sys.getAgents(type)) if (view == null && BIJavaScript.class.isAssignableFrom(t.getTypeClass())) view = t;
    if (view == null) { send(x, 404, "text/plain", "no web view for " + spec); return; }
    JsInfo info = ((BIJavaScript)view.getInstance()).getJsInfo(Context.NULL);
    NiagaraType nt = view.getTypeClass().getAnnotation(NiagaraType.class);
    // The component's type is the spec's type when the view is an agent on it. For a view named
    // directly, it is the first type of the first agent entry in its NiagaraType annotation, and
    // otherwise there is none.
    Type on = view != type ? type : nt != null && nt.agent().length > 0 ? Sys.getType(nt.agent()[0].types()[0]) : null;
    // With no type, a collection view binds to /Points and any other view to the numeric point.
    BComponent c = on != null ? component(on) : BICollectionSupport.class.isAssignableFrom(view.getTypeClass()) ? Main.POINTS : Main.point("numeric");
    BOrd[] build = info.getBuild().getFiles();
    // The redirect carries the view's script ord, its first build file if any, the ord to bind and
    // ?user=, each URL-encoded. A given ?ord= wins over the chosen component.
    x.getResponseHeaders().set("Location", "/js/ux.html?js=" + enc(info.getJsOrd()) + (build.length > 0 ? "&build=" + enc(build[0]) : "")
      + "&ord=" + enc(q.getOrDefault("ord", c.getOrdInSession().toString())) + (q.containsKey("user") ? "&user=" + enc(q.get("user")) : ""));
    send(x, 302, "text/plain", "");
  }

  /** /ord/<ord>: a web view of the component that the ord resolves to, bound to it. */
  private static void ord(HttpExchange x, String ord, Map<String, String> q) throws IOException
  {
    // The ord is stored as ?ord= so that ux binds the view to this component rather than picking
    // one.
    q.put("ord", ord);
    // The component's type names the view, so the ord must resolve to a component; anything else
    // throws and is answered with 500.
    ux(x, ((BComponent)BOrd.make(ord).get()).getType().toString(), q);
  }

  /** The station's point of the type, else one made through the registry under /Ux, with some content. */
  private static BComponent component(Type t)
  {
    // A station point whose type is t, or a subtype of t, is used first, checked in the order
    // numeric, boolean, enum.
    for (String kind : new String[] { "numeric", "boolean", "enum" }) if (Main.point(kind).getType().is(t)) return Main.point(kind);
    // Components made earlier are reused, so their content is added only once per type.
    BComponent c = (BComponent)UX.get(t.getTypeName());
    if (c != null) return c;
    UX.add(t.getTypeName(), c = (BComponent)Main.make(t.getTypeSpec()));
    // A type with addEntry gets entries North and South, then setSlots decodes "value=30" and
    // "value=70" against each entry's current value, giving their value slots 30 and 70.
    Action entry = c.getAction("addEntry"), item = c.getAction("addItem");
    if (entry != null)
    {
      for (String e : new String[] { "North", "South" }) c.invoke(entry, BString.make(e));
      Main.setSlots(c, List.of("North=value=30", "South=value=70"));
    }
    // Each addItem argument starts from a copy of the action's default and sets its ';'-separated
    // slots, for example text Numeric with a link to the numeric point.
    if (item != null)
      for (String s : new String[] { "text=Numeric;link=station:|slot:/Points/Numeric", "text=Alarms;alarm=true" }) c.invoke(item, Main.decode(item.getParameterDefault(), s));
    return c;
  }

  private static BComponent component(Map<String, String> q) { return (BComponent)BOrd.make(q.get("ord")).get(); }

  /** Invokes the action with {"arg": v} decoded as the action takes it; answers the component after. */
  private static void invoke(HttpExchange x, Map<String, String> q) throws IOException
  {
    // The component comes from ?ord= and the action from ?action=; an unknown action gets 404.
    BComponent c = component(q);
    Action a = c.getAction(q.get("action"));
    if (a == null) { send(x, 404, "text/plain", "no action " + q.get("action")); return; }
    // The body is a JSON object; a missing "arg" leaves v null, and the action is then invoked
    // with null.
    Object v = new JSONObject(new String(x.getRequestBody().readAllBytes(), UTF_8)).opt("arg");
    BValue def = a.getParameterDefault(), arg = null;
    // A number becomes a numeric override when the action's default is one, else a plain double.
    if (v instanceof Boolean) arg = BBoolean.make((Boolean)v);
    else if (v instanceof Number) arg = def instanceof BNumericOverride ? new BNumericOverride(((Number)v).doubleValue()) : BDouble.make(((Number)v).doubleValue());
    else if (v instanceof String)
    {
      // A string is a tag looked up in the range facet of the component's facets slot, as on the
      // enum point. It is wrapped in an enum override when the default is one.
      BEnum e = ((BEnumRange)((BFacets)c.get("facets")).get("range")).get((String)v);
      arg = def instanceof BEnumOverride ? new BEnumOverride((BDynamicEnum)e) : e;
    }
    c.invoke(a, arg, null);
    // The answer shows the component after the action and is built without a user, so it lists no
    // invokable actions.
    send(x, 200, "application/json", json(c, null));
  }

  /**
   * A component or struct as the BajaScript stand-in reads it: ord, name, type, its type extension's script, the
   * actions that the user may invoke on it (given a user) and its properties in slot order.
   */
  private static String json(BComplex c, BUser user)
  {
    StringBuilder s = new StringBuilder("{");
    // Only components have an ord, so a struct's object has no ord key.
    if (c instanceof BComponent) s.append("\"ord\":").append(JSONObject.quote(((BComponent)c).getOrdInSession().toString())).append(',');
    for (Type t : Sys.getAgents(c.getType()))
      if (BBajaScriptTypeExt.class.isAssignableFrom(t.getTypeClass()))
        s.append("\"typeExt\":").append(JSONObject.quote(((BBajaScriptTypeExt)t.getInstance()).getTypeExtJs(Context.NULL).getJsOrd().toString())).append(',');
    // The invokable list appears only when a user is given, as the /baja/component route does.
    if (user != null) s.append("\"invokable\":").append(new JSONArray(invokable(c, user))).append(',');
    s.append("\"name\":").append(JSONObject.quote(c.getName())).append(",\"type\":").append(JSONObject.quote(c.getType().toString())).append(",\"slots\":{");
    String sep = "";
    for (Property p : c.getProperties())
    {
      // Properties come in slot order, each value encoded by json(BObject), which recurses into
      // nested complexes without a user.
      s.append(sep).append(JSONObject.quote(p.getName())).append(':').append(json(c.get(p)));
      sep = ",";
    }
    return s.append("}}").toString();
  }

  /** The actions that the station lets the user invoke: not hidden, and admin invoke, or operator invoke on an operator action. */
  private static List<String> invokable(BComplex c, BUser user)
  {
    List<String> names = new ArrayList<>();
    BPermissions p = user.getPermissions();
    // Hidden actions are never listed; admin invoke allows every other action, and operator invoke
    // only those with the operator flag.
    for (Slot s : c.getSlots())
      if (s instanceof Action && !Flags.has(c, s, Flags.HIDDEN) && (p.hasAdminInvoke() || p.hasOperatorInvoke() && Flags.has(c, s, Flags.OPERATOR))) names.add(s.getName());
    return names;
  }

  private static String json(BObject v)
  {
    if (v == null) return "null";
    if (v instanceof BStatusValue)
    {
      BStatusValue sv = (BStatusValue)v;
      // An ok status gives an empty array. Otherwise the status text loses its braces and each
      // comma-separated flag is quoted, so the text {fault,stale} gives ["fault","stale"].
      String flags = sv.getStatus().isOk() ? "" : "\"" + sv.getStatus().toString().replaceAll("[{}]", "").replace(",", "\",\"") + "\"";
      // Value and status are sent apart, with the value read through the status value's own value
      // property.
      return "{\"value\":" + json(sv.get(sv.getValueProperty())) + ",\"status\":[" + flags + "]}";
    }
    if (v instanceof BComplex) return json((BComplex)v, null);
    if (v instanceof BBoolean || v instanceof BInteger) return v.toString();
    // JSON has no NaN or infinity, so non-finite doubles become null.
    if (v instanceof BDouble) return Double.isFinite(((BDouble)v).getNumeric()) ? JSONObject.numberToString(((BDouble)v).getNumeric()) : "null";
    // Enums are sent as their tags.
    if (v instanceof BEnum) return JSONObject.quote(((BEnum)v).getTag());
    if (v instanceof BBrush)
    {
      PropertiesCollection.Styles css = new PropertiesCollection.Styles();
      // HxUtil turns a brush into its CSS background value; a brush that yields no background
      // gives an empty string.
      HxUtil.makeBackground((BBrush)v, null, css, null);
      return JSONObject.quote(css.get("background") == null ? "" : css.get("background"));
    }
    // Any other value that is not a facets object is sent as its text.
    if (!(v instanceof BFacets)) return JSONObject.quote(v.toString());
    StringBuilder s = new StringBuilder();
    // Facets become a nested object, and keys whose value encodes to null, such as a non-finite
    // double, are left out.
    for (String key : ((BFacets)v).list())
      if (!json(((BFacets)v).get(key)).equals("null")) s.append(s.length() == 0 ? "" : ",").append(JSONObject.quote(key)).append(':').append(json(((BFacets)v).get(key)));
    return "{" + s + "}";
  }

////////////////////////////////////////////////////////////////
// HTTP
////////////////////////////////////////////////////////////////

  private static void file(HttpExchange x, URL url) throws IOException
  {
    String path = x.getRequestURI().getPath(), ext = path.substring(path.lastIndexOf('.') + 1);
    // A null URL or a path containing ".." gets 404.
    if (url == null || path.contains("..")) { send(x, 404, "text/plain", "no " + path); return; }
    // The content type comes from the file extension, and an unknown extension is served as
    // text/plain.
    String type = Map.of("js", "application/javascript", "css", "text/css", "svg", "image/svg+xml", "html", "text/html").getOrDefault(ext, "text/plain");
    try (InputStream in = url.openStream()) { send(x, 200, type, in.readAllBytes()); }
  }

  private static void send(HttpExchange x, int status, String type, String body) throws IOException { send(x, status, type, body.getBytes(UTF_8)); }

  private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException
  {
    x.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
    // HttpServer takes -1 as the length for no body, while 0 would announce a chunked body, so an
    // empty body must send -1.
    x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    x.getResponseBody().write(body);
    // close ends the exchange after the body is written; every route answers through send.
    x.close();
  }

  /** name=value&... URL-decoded. */
  private static Map<String, String> form(String s)
  {
    Map<String, String> map = new HashMap<>();
    // A null or empty string gives an empty map.
    for (String pair : s == null || s.isEmpty() ? new String[0] : s.split("&"))
    {
      String[] nv = pair.split("=", 2);
      // A name without '=' maps to an empty string, and a repeated name keeps its last value.
      map.put(URLDecoder.decode(nv[0], UTF_8), nv.length < 2 ? "" : URLDecoder.decode(nv[1], UTF_8));
    }
    return map;
  }

  /**
   * Form encoding, so a space becomes '+'.
   */
  private static String enc(Object s) { return URLEncoder.encode(s.toString(), UTF_8); }
}
