// Stand-in for the afinal library's @ViewInject: marks a field to be bound to the view with the given id,
// optionally with a click handler named by method.
package net.tsz.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Unlike afinal's, this has no long-click or item-click handlers.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
	int id();

	/** Name of a method of the owner taking a View (or nothing), called when the view is clicked. */
	String click() default "";
}
