/*
 * Base interface declaring removeKey with a string key; the lifecycle, playback and stream
 * interfaces extend it.
 */
package app.schedule;

public interface KeyedSink {
    void removeKey(String key);
}
