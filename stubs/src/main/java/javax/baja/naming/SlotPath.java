// Stand-in for the Niagara framework: a path of slot names, "/a/b", with the escaping that makes
// any text a legal slot name.
package javax.baja.naming;

import java.util.ArrayList;
import java.util.List;

public class SlotPath
{
  public SlotPath(String body)
  {
    if (body.startsWith("slot:")) body = body.substring(5);
    for (String n : body.split("/")) if (!n.isEmpty()) names.add(n);
  }

  public int depth() { return names.size(); }
  public String nameAt(int i) { return names.get(i); }

  /** Letters, digits and '_' stand as they are (a leading digit is escaped); others become $xx. */
  public static String escape(String s)
  {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c < 0x80 && (Character.isLetter(c) || c == '_' || Character.isDigit(c) && i > 0)) b.append(c);
      else if (c < 0x100) b.append(String.format("$%02x", (int)c));
      else b.append(String.format("$u%04x", (int)c));
    }
    return b.toString();
  }

  private final List<String> names = new ArrayList<>();
}
