package app.preview2;

/**
 * Abstract PlayerEvent subtype with no members of its own; it only narrows the event type.
 */
public abstract class PlaybackEvent extends PlayerEvent {
}
