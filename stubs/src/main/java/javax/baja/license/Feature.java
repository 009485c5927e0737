// Stand-in for the Niagara framework: a licensed feature. The licence manager never hands one out.
package javax.baja.license;

public final class Feature
{
  private Feature() { }
}
