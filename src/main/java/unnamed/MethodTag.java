/*
 * Marks methods with one string value; runtime retention keeps it readable through reflection
 * while the program runs.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Documented
@Meta
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodTag {
    String value();
}
