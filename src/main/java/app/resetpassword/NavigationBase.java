/*
 * Empty abstract base with no members; subclasses inherit only Object behaviour.
 */
package app.resetpassword;

public abstract class NavigationBase {}
