/*
 * Contract for pause, resume, skipping and setting a mode, extending KeyedSink.
 */
package app.schedule;

public interface PlaybackControl extends KeyedSink {
    void pause();

    void resume();

    void skipNext();

    void skipPrevious();

    void setMode(RentaFenViewModel mode);
}
