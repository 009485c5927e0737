// Stand-in for the Niagara framework: one Hx operation on one object of a page (its write, update,
// process or handle). The host makes the page's root op and a child op for each child widget or
// binding; all ops of a page share its two writers, stylesheets, scripts, request and user.
package javax.baja.hx;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.user.BUser;
import javax.servlet.http.HttpServletRequest;

/**
 * Paths and ids: the root op's path is "", a child's is its parent's path + "/" + slot name.
 * scope(name) is "hx" + the escaped path + "." + name, the path escaped with '$' as "$24", '.' as
 * "$2e" and '/' as "." (so "/valve" scopes "motor" as "hx.valve.motor"); it is unique per op for
 * names without '.'. An op's own element, which the host writes the object in, has the id
 * getElementId(): "hx" for the root op, parent.scope(slotName) for a child.
 */
public class HxOp extends OrdTarget implements Context
{
  /**
   * A page's root op.
   * @param object the object the op writes (e.g. the page's root widget)
   * @param page the page's ord target (getBaseOrdTarget)
   * @param request the request being served, or null
   * @param user the user the page is served to, or null
   */
  public HxOp(BObject object, OrdTarget page, HttpServletRequest request, BUser user)
  {
    super(page.getOrd(), object, null);
    this.page = page;
    this.request = request;
    this.user = user;
    this.path = "";
    this.elementId = "hx";
    this.writer = new HtmlWriter();
    this.htmlWriter = new HtmlWriter();
    this.styleSheets = new ArrayList<>();
    this.scripts = new ArrayList<>();
  }

  private HxOp(HxOp parent, BObject object, String slotName)
  {
    super(parent.getOrd(), object, parent);
    page = parent.page;
    request = parent.request;
    user = parent.user;
    path = parent.path + "/" + slotName;
    elementId = parent.scope(slotName);
    writer = parent.writer;
    htmlWriter = parent.htmlWriter;
    styleSheets = parent.styleSheets;
    scripts = parent.scripts;
  }

  /** The op for a child widget or binding in the slot of this op's object; its base is this op. */
  public HxOp makeChild(BObject object, String slotName) { return new HxOp(this, object, slotName); }

////////////////////////////////////////////////////////////////
// Page
////////////////////////////////////////////////////////////////

  public String getPath() { return path; }

  public String scope(String name) { return "hx" + escape(path) + "." + name; }

  /** The id of the element the host writes this op's object in; PropertiesCollection.write(op) styles it. */
  public String getElementId() { return elementId; }

  /** The page's ord target. */
  public OrdTarget getBaseOrdTarget() { return page; }

  /** The page HTML. */
  public HtmlWriter getWriter() { return writer; }

  /** The script run after the page is loaded (update calls, styles, event handlers, popups). */
  public HtmlWriter getHtmlWriter() { return htmlWriter; }

  public void addStyleSheet(BOrd ord) { if (!styleSheets.contains(ord)) styleSheets.add(ord); }
  public void addJavaScript(BOrd ord) { if (!scripts.contains(ord)) scripts.add(ord); }

  /** The page's stylesheets and scripts, each once, in the order they were first added. */
  public List<BOrd> getStyleSheets() { return Collections.unmodifiableList(styleSheets); }
  public List<BOrd> getJavaScripts() { return Collections.unmodifiableList(scripts); }

  /** Nothing to mark: this host runs update on every op of the page. */
  public void setDynamic() { }

////////////////////////////////////////////////////////////////
// Request
////////////////////////////////////////////////////////////////

  public HttpServletRequest getRequest() { return request; }

  /** The form field that this op's scope(name) names; null when there is none. */
  public String getFormValue(String name) { return request == null ? null : request.getParameter(scope(name)); }

  public BUser getUser() { return user; }

  /**
   * A request for the host to hand in: its content type, headers (names in any case) and form
   * fields. Other request methods are not supported.
   */
  public static HttpServletRequest makeRequest(String contentType, Map<String, String> headers, Map<String, String> form)
  {
    Map<String, String> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    h.putAll(headers);
    return (HttpServletRequest)Proxy.newProxyInstance(HxOp.class.getClassLoader(), new Class<?>[] { HttpServletRequest.class },
      (proxy, m, args) -> {
        switch (m.getName())
        {
          case "getContentType": return contentType;
          case "getHeader": return h.get((String)args[0]);
          case "getParameter": return form.get((String)args[0]);
          case "getMethod": return "POST";
          case "hashCode": return System.identityHashCode(proxy);
          case "equals": return proxy == args[0];
          case "toString": return "request " + contentType + " " + h + " " + form;
          default: throw new UnsupportedOperationException(m.getName());
        }
      });
  }

  private static String escape(String path)
  {
    return path.replace("$", "$24").replace(".", "$2e").replace('/', '.');
  }

  private final OrdTarget page;
  private final HttpServletRequest request;
  private final BUser user;
  private final String path;
  private final String elementId;
  private final HtmlWriter writer;
  private final HtmlWriter htmlWriter;
  private final List<BOrd> styleSheets;
  private final List<BOrd> scripts;
}
