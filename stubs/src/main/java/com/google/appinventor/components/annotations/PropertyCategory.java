// Stand-in for MIT App Inventor's property categories (not to be had here).
package com.google.appinventor.components.annotations;

/**
 * Only BEHAVIOR exists here, unlike App Inventor's enum, which also has APPEARANCE.
 */
public enum PropertyCategory {
	BEHAVIOR
}
