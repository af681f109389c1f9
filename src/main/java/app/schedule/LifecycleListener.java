package app.schedule;

/**
 * The names table that {@link Lifecycle#setListener} takes (the month-name directive of the format
 * builder). Nothing implements the builder or calls that method, so it declares no members.
 */
public interface LifecycleListener {
}
