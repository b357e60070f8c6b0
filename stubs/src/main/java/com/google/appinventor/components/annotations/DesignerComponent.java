// Stand-in for MIT App Inventor's annotation of an extension component (not to be had here).
package com.google.appinventor.components.annotations;

import com.google.appinventor.components.common.ComponentCategory;

public @interface DesignerComponent {
	int version();
	String description();
	ComponentCategory category();
	boolean nonVisible();
	String iconName();
}
