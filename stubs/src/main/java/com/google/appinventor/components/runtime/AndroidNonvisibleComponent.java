// Stand-in for MIT App Inventor's runtime: a component that is not shown on the screen (not to be had here).
package com.google.appinventor.components.runtime;

/**
 * Does not implement Component here, unlike App Inventor's class, which does.
 */
public abstract class AndroidNonvisibleComponent {
	protected final Form form;

	protected AndroidNonvisibleComponent(Form form) {
		this.form = form;
	}
}
