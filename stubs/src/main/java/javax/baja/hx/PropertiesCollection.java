// Stand-in for the Niagara framework: named CSS properties (Styles) or event handlers (Events) that
// an Hx agent sets on an element of the page, written as script to the op's HtmlWriter.
package javax.baja.hx;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PropertiesCollection
{
  public void add(String name, String value) { props.put(name, value); }
  public String get(String name) { return props.get(name); }

  /** Sets them on the op's own element, the one with the id op.getElementId(). */
  public void write(HxOp op) throws Exception { write(op.getElementId(), op); }

  /** Sets them on the element with the id. */
  public void write(String id, HxOp op) throws Exception
  {
    if (props.isEmpty()) return;
    StringBuilder s = new StringBuilder("try { var el = document.getElementById(\"")
      .append(HxUtil.escapeJsStringLiteral(id)).append("\");");
    for (Map.Entry<String, String> e : props.entrySet()) s.append(' ').append(statement(e.getKey(), e.getValue()));
    op.getHtmlWriter().w(s.append(" } catch (err) { console.log(err); }\n").toString());
  }

  abstract String statement(String name, String value);

  /** CSS properties: el.style.setProperty("left", "12.0px"); */
  public static class Styles extends PropertiesCollection
  {
    String statement(String name, String value)
    {
      return "el.style.setProperty(\"" + HxUtil.escapeJsStringLiteral(name) + "\", \"" + HxUtil.escapeJsStringLiteral(value) + "\");";
    }
  }

  /** Event handlers, the value being the handler's body: el.onmouseover = function (event) { ... }; */
  public static class Events extends PropertiesCollection
  {
    String statement(String name, String value)
    {
      return "el." + name + " = function (event) { " + value + " };";
    }
  }

  private final Map<String, String> props = new LinkedHashMap<>();
}
