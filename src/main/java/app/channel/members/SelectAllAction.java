/*
 * Stateless UiIntent without a shared instance. Every object of this class equals every other and
 * returns one constant hash, so separately created copies still count as the same intent.
 */
package app.channel.members;

import mvi.UiIntent;

public final class SelectAllAction implements UiIntent {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectAllAction)) {
            return false;
        }
        SelectAllAction selectAllAction = (SelectAllAction) obj;
        selectAllAction.getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return 1231;
    }

    @Override
    public final String toString() {
        return "OnTopSelectAllClick(isSelectAll=true)";
    }
}
