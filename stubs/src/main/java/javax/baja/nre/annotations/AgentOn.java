// Stand-in for the Niagara framework: read at run time by the stand-in's type registry.
package javax.baja.nre.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AgentOn
{
  String[] types();
  String requiredPermissions() default "";
  Preference defaultAgent() default Preference.NONE;

  enum Preference { NONE, PREFERRED }
}
