/*
 * Exposes the current RequestState of a session and the ImageRequest2 it runs.
 */
package app.network2;

import h6.RequestState;

public interface RequestSession {

    RequestState getState();

    ImageRequest2 getRequest();
}
