// Stand-in for MIT App Inventor's annotation of a property block (not to be had here).
package com.google.appinventor.components.annotations;

public @interface SimpleProperty {
	PropertyCategory category() default PropertyCategory.BEHAVIOR;
	String description() default "";
}
