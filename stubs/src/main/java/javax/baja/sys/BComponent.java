// Stand-in for the Niagara framework: a complex with dynamic slots, actions, topics, links and
// subscribers, placed in the station's tree.
package javax.baja.sys;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.security.BPermissions;
import javax.baja.user.BUser;

public class BComponent extends BComplex
{
  public BComponent() { }

  protected static Action newAction(int flags, BValue def, BFacets facets) { return new Action(Slot.caller(), null, flags, def, facets); }
  protected static Action newAction(int flags, BFacets facets) { return new Action(Slot.caller(), null, flags, null, facets); }
  protected static Topic newTopic(int flags, BFacets facets) { return new Topic(Slot.caller(), flags); }

////////////////////////////////////////////////////////////////
// Dynamic slots
////////////////////////////////////////////////////////////////

  public Property add(String name, BValue v) { return add(name, v, 0); }

  /** Adds a dynamic property; a trailing '?' makes the name unique by appending a number. */
  public Property add(String name, BValue v, int flags)
  {
    if (name.endsWith("?"))
    {
      String base = name.substring(0, name.length() - 1);
      name = base;
      for (int i = 1; getSlot(name) != null; i++) name = base + i;
    }
    if (getSlot(name) != null) throw new IllegalArgumentException("duplicate slot name: " + name);
    if (v instanceof BComponent && !((BComponent)v).isParentLegal(this))
      throw new IllegalArgumentException(v.getType() + " is not allowed in " + getType());
    Property p = new Property(null, name, flags, null, null);
    dynamic.put(name, p);
    set(p, v, null);
    return p;
  }

  public boolean isParentLegal(BComponent parent) { return true; }

////////////////////////////////////////////////////////////////
// Actions and topics
////////////////////////////////////////////////////////////////

  public BValue invoke(Action a, BValue arg) { return invoke(a, arg, null); }

  /** Runs the class's doXxx method for the action, with the argument when it takes one. */
  public BValue invoke(Action a, BValue arg, Context cx)
  {
    String n = a.getName();
    String m = "do" + Character.toUpperCase(n.charAt(0)) + n.substring(1);
    for (Method method : getClass().getMethods())
    {
      if (!method.getName().equals(m) || method.getParameterCount() > 1) continue;
      try
      {
        Object r = method.getParameterCount() == 0 ? method.invoke(this) : method.invoke(this, arg);
        return r instanceof BValue ? (BValue)r : null;
      }
      catch (java.lang.reflect.InvocationTargetException e)
      {
        if (e.getCause() instanceof RuntimeException) throw (RuntimeException)e.getCause();
        throw new IllegalStateException(e.getCause());
      }
      catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    }
    throw new IllegalArgumentException("no method " + m + " on " + getType());
  }

  /** Firing a topic invokes the action of every component linked to it. */
  public void fire(Topic topic, BValue event, Context cx)
  {
    for (Link l : new ArrayList<>(links)) if (l.topic == topic) l.target.invoke(l.action, event, cx);
  }

  /** Links this component's action to a source's topic. */
  public void linkTo(BComponent source, Slot sourceSlot, Slot targetSlot)
  {
    source.links.add(new Link((Topic)sourceSlot, this, (Action)targetSlot));
  }

////////////////////////////////////////////////////////////////
// Changes and subscribers
////////////////////////////////////////////////////////////////

  @Override
  public void changed(Property p, Context cx)
  {
    for (Subscriber s : new ArrayList<>(subscribers)) s.event(new BComponentEvent(BComponentEvent.PROPERTY_CHANGED));
  }

  void subscribe(Subscriber s) { subscribers.add(s); }
  void unsubscribe(Subscriber s) { subscribers.remove(s); }

  /** Nothing to lease: every component lives in this process and is always up to date. */
  public void lease(int depth) { }

////////////////////////////////////////////////////////////////
// Misc
////////////////////////////////////////////////////////////////

  public BIcon getIcon() { return BIcon.std("object.png"); }

  public BOrd getOrdInSession() { return BOrd.make("station:|slot:" + (getSlotPath().isEmpty() ? "/" : getSlotPath())); }

  /** The user in the context decides; a context without a user has every permission. */
  public BPermissions getPermissions(Context cx)
  {
    BUser user = cx == null ? null : cx.getUser();
    return user == null ? BPermissions.all : user.getPermissions();
  }

  /** Invoked by the host once a component is in place (a widget bound in its view). */
  public void started() { }

  /** Invoked by the host when a component is taken out of place (the view of its widget closed). */
  public void stopped() { }

  private static final class Link
  {
    Link(Topic topic, BComponent target, Action action) { this.topic = topic; this.target = target; this.action = action; }
    final Topic topic; final BComponent target; final Action action;
  }

  private final List<Link> links = new ArrayList<>();
  private final List<Subscriber> subscribers = new ArrayList<>();
}
