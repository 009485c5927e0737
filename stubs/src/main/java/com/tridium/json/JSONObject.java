// Stand-in for the Niagara framework's JSON classes: hands on to org.json.
package com.tridium.json;

public class JSONObject extends org.json.JSONObject
{
  public static String quote(String s) { return org.json.JSONObject.quote(s); }

  /** Values that are not plain JSON values are put as their text. */
  public JSONObject put(String key, Object value)
  {
    super.put(key, value instanceof javax.baja.sys.BObject ? value.toString() : value);
    return this;
  }
}
