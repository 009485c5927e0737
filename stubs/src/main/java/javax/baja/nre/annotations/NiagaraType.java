// Stand-in for the Niagara framework: read at run time by the stand-in's type registry (agents).
package javax.baja.nre.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NiagaraType
{
  AgentOn[] agent() default {};
  Adapter[] adapter() default {};
}
