// Stand-in for the Niagara framework's JSON classes: hands on to org.json.
package com.tridium.json;

public class JSONArray extends org.json.JSONArray
{
  public JSONArray put(Object value)
  {
    super.put(value);
    return this;
  }
}
