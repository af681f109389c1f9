/*
 * Immutable PlayerEvent that records the full-screen state at the time of the toggle, leaving the
 * receiver to derive the new state from it.
 */
package app.preview2;

import unnamed.ComposeHelperKt;

public final class OnToggleFullScreen extends PlayerEvent {

    public final boolean currentIsFullScreen;

    public OnToggleFullScreen(boolean currentIsFullScreen) {
        this.currentIsFullScreen = currentIsFullScreen;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnToggleFullScreen)) return false;
        OnToggleFullScreen that = (OnToggleFullScreen) other;
        return currentIsFullScreen == that.currentIsFullScreen;
    }

    public final int hashCode() {
        // Matches Boolean.hashCode, so two events with the same flag always share a hash.
        return currentIsFullScreen ? 1231 : 1237;
    }

    public final String toString() {
        StringBuilder res = new StringBuilder("OnToggleFullScreen(currentIsFullScreen=");
        return ComposeHelperKt.appendBooleanString(res, currentIsFullScreen, ")");
    }
}
