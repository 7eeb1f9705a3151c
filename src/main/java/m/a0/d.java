/*
 * Declares a run-time parameter annotation holding only an encoded flag, which is false unless set
 * explicitly.
 */
package m.a0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface d {
    boolean encoded() default false;
}
