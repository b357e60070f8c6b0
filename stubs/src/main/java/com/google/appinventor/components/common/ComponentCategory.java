// Stand-in for MIT App Inventor's palette categories (not to be had here).
package com.google.appinventor.components.common;

/**
 * Only EXTENSION here, unlike App Inventor's many palette categories.
 */
public enum ComponentCategory {
	EXTENSION
}
