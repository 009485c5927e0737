// Stand-in for the Niagara framework: a slot that the owner fires; links pass the event on.
package javax.baja.sys;

public final class Topic extends Slot
{
  Topic(Class<?> declaringClass, int flags)
  {
    super(declaringClass, null, flags, null, null);
  }
}
