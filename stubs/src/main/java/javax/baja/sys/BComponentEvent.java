// Stand-in for the Niagara framework: an event that a component passes to its subscribers.
package javax.baja.sys;

public class BComponentEvent
{
  public static final int PROPERTY_CHANGED = 0;

  public BComponentEvent(int id) { this.id = id; }

  public int getId() { return id; }

  private final int id;
}
