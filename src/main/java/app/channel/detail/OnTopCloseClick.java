/*
 * Stateless intent for a view model. Equality depends on type alone, so every OnTopCloseClick
 * matches the shared instance field.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class OnTopCloseClick implements UiIntent {
    public static final OnTopCloseClick instance = new OnTopCloseClick();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnTopCloseClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash agrees with equals treating all instances as one.
        return -712473214;
    }

    @Override
    public final String toString() {
        return "OnTopCloseClick";
    }
}
