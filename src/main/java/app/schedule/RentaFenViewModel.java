package app.schedule;

/**
 * The names table that {@link PlaybackControl#setMode} takes (the day-of-week-name directive of the
 * format builder). Nothing implements the builder or calls that method, so it declares no members.
 */
public interface RentaFenViewModel {
}
