/*
 * Declares start, reset and complete hooks, plus process, which handles a Response2 and returns a
 * result.
 */
package app.network2;

import h6.Response2;

public interface RequestTask {

    void complete();

    Object process(Response2 launcher);

    void reset();

    void start();
}
