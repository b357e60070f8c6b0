// Stand-in for MIT App Inventor's runtime: the screen (not to be had here).
package com.google.appinventor.components.runtime;

/**
 * A plain class here, not an Android Activity, and its dispatchEvent takes no component name and
 * returns void, unlike App Inventor's.
 */
public class Form implements ComponentContainer {
	public Form $form() {
		return this;
	}

	// A screen overrides this to handle its components' events; by default none is handled.
	public void dispatchEvent(Component component, String eventName, Object... args) {
	}
}
