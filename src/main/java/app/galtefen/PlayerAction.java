/*
 * Abstract NavigationEvent subtype that declares no members of its own.
 */
package app.galtefen;

public abstract class PlayerAction extends NavigationEvent {}
