// Stand-in for MIT App Inventor's runtime: what holds components, and the screen it is on (not to be had here).
package com.google.appinventor.components.runtime;

/**
 * Only $form is declared here; App Inventor's interface also has $context and $add.
 */
public interface ComponentContainer {
	Form $form();
}
