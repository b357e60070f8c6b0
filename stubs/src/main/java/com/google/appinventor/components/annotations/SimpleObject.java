// Stand-in for MIT App Inventor's annotation of a component class (not to be had here).
package com.google.appinventor.components.annotations;

/**
 * external has no default here, unlike App Inventor, where it defaults to false.
 */
public @interface SimpleObject {
	boolean external();
}
