package com.branonor.kitui.ux;

import javax.baja.license.FeatureNotLicensedException;
import javax.baja.license.LicenseManager;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.web.js.JsInfo;

/**
 * Utility class to check the module license and pick the view to load.
 * Without a license the unlicensed view from the graphic library is used instead.
 *
 */
public class OasKitUiLicenseUtils {


  /**
   * There are no instances; all members are static.
   */
  private OasKitUiLicenseUtils(){
    
  }


  /**
   * Check if OAS UI is licensed.
   * @return true if OAS Does have license
   */
  public final static boolean isLicensed(){
    
    // This stays false when getFeature throws FeatureNotLicensedException. Any other exception is
    // not caught and propagates to the caller.
    boolean result = false;
    
    try{
      
      LicenseManager licenseManager = Sys.getLicenseManager();
      
      //if no exception in the next line, we are licensed.
      licenseManager.getFeature(VENDOR, FEATURE);
      result = true;
    }
    catch(FeatureNotLicensedException fnle){
      
      //do nothing
    }
    
    return result;
  }
  

  /**
   * If licensed, return the passed in path to a java script view.  If not licensed,
   * return the unlicensed view of the graphic library module.
   * @param ord path to a file
   * @return input or the unlicensed view in oasGraphicLibrary
   */
  public final static String checkLicenseAndGetView(String ord){

    // Nothing is cached, so the license manager is queried on every view request.
    if(isLicensed()){
    
      return ord;
    }
    
    // This fallback lives in the oasGraphicLibrary module, so that module must be present for
    // unlicensed stations to show anything.
    return "module://oasGraphicLibrary/rc/widget/base/unlicensed/OasUnlicensed.js";
  }
  
  
  /**
   * Builds the JsInfo for the given view, substituting the unlicensed view
   * when the module is not licensed.
   * @param ord path to a java script view
   * @return JsInfo object 
   */
  public static final JsInfo getJsInfo(String ord){

    // The substitution happens before the ord is built. The JsInfo points at either the requested
    // view or the fallback, always paired with this module's build.
    BOrd result  = BOrd.make(checkLicenseAndGetView(ord));
    return JsInfo.make(result, BOasKitUiBuildJs.TYPE);
  }
  
  //- Private Variables --------------------------------------------------------------
  
  final static private String VENDOR = "ProSystems";
  
  final static private String FEATURE = "oasSupervisorUtils";

}
