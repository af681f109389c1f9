/*
 * Stateless singleton intent for a back press. Every BackPressedAction equals any other, and
 * hashCode is a constant, so equal instances always hash alike.
 */
package app.action;

import mvi.UiIntent;

public final class BackPressedAction implements UiIntent {
    public static final BackPressedAction instance = new BackPressedAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackPressedAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1948623134;
    }

    @Override
    public final String toString() {
        return "HandleOnBackPressed";
    }
}
