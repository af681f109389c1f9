package app.preview2;

/**
 * Abstract base type with no members, shared by the player events in this package such as OnSeekTo
 * and OnBackClick.
 */
public abstract class PlayerEvent {
}
