/*
 * Stateless UI intent. The equals method accepts any OnMoveConfirm, so the single shared instance
 * can represent all of them.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class OnMoveConfirm implements UiIntent {
    public static final OnMoveConfirm instance = new OnMoveConfirm();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnMoveConfirm)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash is consistent with equals.
        return -641420084;
    }

    @Override
    public final String toString() {
        return "OnMoveConfirm";
    }
}
