// Stand-in for MIT App Inventor's runtime: hands a component's event to its screen (not to be had here).
package com.google.appinventor.components.runtime;

public class EventDispatcher {
	/**
	 * Returns void and casts the component to AndroidNonvisibleComponent, whereas App Inventor's
	 * returns a boolean for whether the event was handled.
	 */
	public static void dispatchEvent(Component component, String eventName, Object... args) {
		((AndroidNonvisibleComponent) component).form.dispatchEvent(component, eventName, args);
	}
}
