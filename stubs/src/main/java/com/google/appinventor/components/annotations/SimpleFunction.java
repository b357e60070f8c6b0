// Stand-in for MIT App Inventor's annotation of a method block (not to be had here).
package com.google.appinventor.components.annotations;

/**
 * description has no default here, and App Inventor's userVisible element is missing.
 */
public @interface SimpleFunction {
	String description();
}
