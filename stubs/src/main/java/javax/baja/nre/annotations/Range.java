// Stand-in for the Niagara framework: source annotation, never read back by the modules.
package javax.baja.nre.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Range
{
  String value(); int ordinal() default -1;
}
