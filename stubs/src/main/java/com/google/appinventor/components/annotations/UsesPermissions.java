// Stand-in for MIT App Inventor's annotation of the Android permissions a component needs (not to be had here).
package com.google.appinventor.components.annotations;

public @interface UsesPermissions {
	String permissionNames();
}
