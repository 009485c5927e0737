// Stand-in for the Niagara framework: thrown for a feature that the station's licence lacks.
package javax.baja.license;

public class FeatureNotLicensedException extends RuntimeException
{
  public FeatureNotLicensedException(String vendor, String feature) { super(vendor + ":" + feature + " is not licensed"); }
}
