// Stand-in for the Niagara framework: receives the events of the components it subscribes to.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.List;

public class Subscriber
{
  public Subscriber() { }

  public void event(BComponentEvent event) { }

  public void subscribe(BComponent c) { c.subscribe(this); components.add(c); }

  public void unsubscribeAll()
  {
    for (BComponent c : components) c.unsubscribe(this);
    components.clear();
  }

  private final List<BComponent> components = new ArrayList<>();
}
