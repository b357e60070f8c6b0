// Stand-in for MIT App Inventor's runtime: a component on a screen (not to be had here).
package com.google.appinventor.components.runtime;

/**
 * Empty here, unlike App Inventor's Component, which declares methods such as getDispatchDelegate.
 */
public interface Component {
}
