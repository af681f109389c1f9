/*
 * Combines Lifecycle and PlaybackControl into one interface without adding methods.
 */
package app.schedule;

public interface FullController extends Lifecycle, PlaybackControl {
}
