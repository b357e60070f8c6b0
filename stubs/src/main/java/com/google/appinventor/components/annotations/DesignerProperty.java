// Stand-in for MIT App Inventor's annotation of a property set in the designer (not to be had here).
package com.google.appinventor.components.annotations;

public @interface DesignerProperty {
	String editorType();
	String defaultValue();
}
