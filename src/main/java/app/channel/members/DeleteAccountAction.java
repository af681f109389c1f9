/*
 * Stateless UiIntent with one shared instance; equals accepts any object of this class and
 * hashCode is a fixed constant, so every instance compares and hashes alike.
 */
package app.channel.members;

import mvi.UiIntent;

public final class DeleteAccountAction implements UiIntent {
    public static final DeleteAccountAction instance = new DeleteAccountAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteAccountAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1769444968;
    }

    @Override
    public final String toString() {
        return "DeleteAccount";
    }
}
