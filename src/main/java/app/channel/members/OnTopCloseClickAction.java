/*
 * Stateless UiIntent with one shared instance; equals holds for any object of this class and the
 * hash is a fixed constant, so all copies act as one value.
 */
package app.channel.members;

import mvi.UiIntent;

public final class OnTopCloseClickAction implements UiIntent {
    public static final OnTopCloseClickAction instance = new OnTopCloseClickAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnTopCloseClickAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 255882268;
    }

    @Override
    public final String toString() {
        return "OnTopCloseClick";
    }
}
