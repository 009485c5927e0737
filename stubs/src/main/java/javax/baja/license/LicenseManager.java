// Stand-in for the Niagara framework's licence manager. There is no licence server here: it
// always refuses, so every feature is unlicensed.
package javax.baja.license;

public class LicenseManager
{
  public Feature getFeature(String vendor, String feature) throws FeatureNotLicensedException
  {
    throw new FeatureNotLicensedException(vendor, feature);
  }
}
