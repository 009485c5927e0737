package example;

import java.util.Arrays;
import java.util.List;

import javax.baja.control.BBooleanWritable;
import javax.baja.control.BEnumWritable;
import javax.baja.control.BNumericWritable;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.naming.BOrd;
import javax.baja.security.BPermissions;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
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
import javax.baja.util.BConverter;
import javax.baja.util.BFormat;

/**
 * Plays the Niagara host for the five modules: builds a small station, makes the modules' types by
 * name through the registry, calls them as a station, Workbench or a browser would, and prints what
 * they return.
 */
public final class Main
{
  static final BUser ADMIN = new BUser("admin", BPermissions.all);
  static final BUser OPERATOR = new BUser("operator", BPermissions.operator);
  static final BComponent POINTS = new BComponent();

  public static void main(String[] args) throws Exception
  {
    System.setProperty("java.awt.headless", "true");
    buildStation();
    if (args.length == 0) { usage(); return; }
    List<String> rest = Arrays.asList(args).subList(1, args.length);
    switch (args[0])
    {
      case "slots": slots(rest); break;
      case "invoke": invoke(rest); break;
      case "convert": convert(rest); break;
      default: usage();
    }
  }

  private static void usage()
  {
    System.out.println("commands: slots, invoke, convert (see README.md)");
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
    numeric.invoke(BNumericWritable.set, BDouble.make(21.5));
    POINTS.add("Numeric", numeric);
    BBooleanWritable bool = new BBooleanWritable();
    bool.setFacets(BFacets.make(new String[] { "trueText", "falseText" }, new BObject[] { BString.make("On"), BString.make("Off") }));
    POINTS.add("Boolean", bool);
    BEnumWritable enumPoint = new BEnumWritable();
    BEnumRange range = BEnumRange.make(new String[] { "Auto", "Heat", "Cool" });
    enumPoint.setFacets(BFacets.make("range", range));
    enumPoint.invoke(BEnumWritable.set, range.get(0));
    POINTS.add("Enum", enumPoint);
  }

  static BComponent point(String kind)
  {
    return (BComponent)POINTS.get(Character.toUpperCase(kind.charAt(0)) + kind.substring(1));
  }

////////////////////////////////////////////////////////////////
// Types and slots
////////////////////////////////////////////////////////////////

  static BObject make(String spec)
  {
    Type type = Sys.getType(spec);
    if (type == null) throw new IllegalArgumentException("no type " + spec + " in the registry");
    return type.getInstance();
  }

  /** Sets each "slot=value", the value decoded by the type of the slot's current value. */
  static void setSlots(BComplex c, List<String> assignments)
  {
    for (String a : assignments)
    {
      int eq = a.indexOf('=');
      Property p = c.getProperty(a.substring(0, eq));
      if (p == null) throw new IllegalArgumentException("no slot " + a.substring(0, eq) + " on " + c.getType());
      c.set(p, decode(c.get(p), a.substring(eq + 1)), null);
    }
  }

  /** Text to a value of the same type as the example value. */
  static BValue decode(BValue like, String text)
  {
    if (like instanceof BBoolean) return BBoolean.make(text);
    if (like instanceof BDouble) return BDouble.make(text);
    if (like instanceof BInteger) return BInteger.make(Integer.parseInt(text));
    if (like instanceof BEnum) return ((BEnum)like).getRange().get(text);
    if (like instanceof BOrd) return BOrd.make(text);
    if (like instanceof BFormat) return BFormat.make(text);
    if (like instanceof BColor) return BColor.make(text);
    if (like instanceof BBrush) return BBrush.makeSolid(BColor.make(text));
    if (like instanceof BFont)
    {
      String[] f = text.split(",");
      return BFont.make(f[0], Double.parseDouble(f[1]), f.length > 2 && f[2].equals("bold") ? BFont.BOLD : 0);
    }
    if (like instanceof BComplex)
    {
      BComplex c = (BComplex)like.newCopy();
      setSlots(c, text.isEmpty() ? List.of() : Arrays.asList(text.split(";")));
      return c;
    }
    return BString.make(text);
  }

  /** Every slot with its value, flags and facets, as a property sheet shows them. */
  static void printSlots(BComplex c, String indent)
  {
    for (Slot s : c.getSlots())
    {
      String flags = Flags.encodeToString(c.getFlags(s));
      String facets = c.getSlotFacets(s).toString();
      String tail = (flags.isEmpty() ? "" : "  [" + flags + "]") + (facets.isEmpty() ? "" : "  {" + facets + "}");
      if (!(s instanceof Property)) { System.out.println(indent + s.getName() + "  " + (s instanceof Action ? "action" : "topic") + tail); continue; }
      BValue v = c.get((Property)s);
      System.out.println(indent + s.getName() + " = " + (v == null ? "null" : v.toString(c.getSlotFacets(s))) + "  (" + (v == null ? "" : v.getType()) + ")" + tail);
      if (v instanceof BComponent) printSlots((BComplex)v, indent + "  ");
    }
  }

////////////////////////////////////////////////////////////////
// Commands
////////////////////////////////////////////////////////////////

  private static void slots(List<String> args)
  {
    BComplex c = (BComplex)make(args.get(0));
    setSlots(c, args.subList(1, args.size()));
    System.out.println(c.getType() + ":");
    printSlots(c, "  ");
  }

  private static void invoke(List<String> args)
  {
    BComponent c = (BComponent)make(args.get(0));
    Sys.getStation().add(c.getType().getTypeName(), c);
    for (String a : args.subList(1, args.size()))
    {
      int eq = a.indexOf('=');
      Action action = c.getAction(eq < 0 ? a : a.substring(0, eq));
      if (action == null) throw new IllegalArgumentException("no action " + a + " on " + c.getType());
      BValue def = action.getParameterDefault();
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
    BConverter converter = (BConverter)make("oasGraphicLibrary:IStatusFilterToIBoolean");
    setSlots(converter, args.subList(1, args.size()));
    BStatusNumeric from = new BStatusNumeric(21.5, BStatus.make(args.get(0)));
    System.out.println("convert " + from.getStatus() + " -> " + converter.convert(from, null, null));
  }
}
