/*
 * Stateless UiIntent with no shared instance. Every object of this class equals every other and
 * hashes to the same constant, so new copies still behave as one value.
 */
package app.channel.members;

import mvi.UiIntent;

public final class HideDeleteAccountDialogAction implements UiIntent {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HideDeleteAccountDialogAction)) {
            return false;
        }
        ((HideDeleteAccountDialogAction) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return 1237;
    }

    @Override
    public final String toString() {
        return "ShowDeleteAccountDialog(isShow=false)";
    }
}
