// Stand-in for the Niagara framework: an event that a component passes to its subscribers.
package javax.baja.sys;

public class BComponentEvent
{
  public static final int PROPERTY_CHANGED = 0;

  public BComponentEvent(int id, BComponent source, Slot slot) { this.id = id; this.source = source; this.slot = slot; }

  public int getId() { return id; }
  public BComponent getSourceComponent() { return source; }
  public Slot getSlot() { return slot; }

  private final int id;
  private final BComponent source;
  private final Slot slot;
}
