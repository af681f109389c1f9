/*
 * Stateless intent sent to a view model's handler. All HideSort objects are equal, so the single
 * instance can be shared.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class HideSort implements UiIntent {
    public static final HideSort instance = new HideSort();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HideSort)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash agrees with type-only equality.
        return 2062160388;
    }

    @Override
    public final String toString() {
        return "HideSort";
    }
}
