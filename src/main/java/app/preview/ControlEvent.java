package app.preview;

/**
 * Declares no members of its own; subclasses get only what PlayerEvent provides.
 */
public abstract class ControlEvent extends PlayerEvent {}
