/*
 * Runtime-retained parameter annotation, readable through reflection, that gives an argument's
 * name, an optional state variable name and alternative names.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the argument bound to the annotated parameter. */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedParam {

  /** The name of the argument. */
  String name();

  /** The name of the related state variable; empty if not given. */
  String stateVariable() default "";

  /**
   * Alternative names for the argument; empty unless given.
   */
  String[] aliases() default {};
}
