// Stand-in for MIT App Inventor's annotation of an event block (not to be had here).
package com.google.appinventor.components.annotations;

/**
 * No elements here, unlike App Inventor's SimpleEvent, which takes a description.
 */
public @interface SimpleEvent {
}
