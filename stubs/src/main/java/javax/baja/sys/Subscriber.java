// Stand-in for the Niagara framework: receives the events of the components it subscribes to.
package javax.baja.sys;

public class Subscriber
{
  public Subscriber() { }

  public void event(BComponentEvent event) { }

  public void subscribe(BComponent c) { c.subscribe(this); }
}
