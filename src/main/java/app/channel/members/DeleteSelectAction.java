/*
 * Stateless UiIntent with a shared instance. Any two objects of this class are equal and share one
 * constant hash, so the intent works as a value in sets and maps.
 */
package app.channel.members;

import mvi.UiIntent;

public final class DeleteSelectAction implements UiIntent {
    public static final DeleteSelectAction instance = new DeleteSelectAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteSelectAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -2033501135;
    }

    @Override
    public final String toString() {
        return "DeleteSelect";
    }
}
