/*
 * Immutable PlayerEvent carrying whether an ad was showing when back was pressed, with value
 * equality on that single flag.
 */
package app.preview2;

import unnamed.ComposeHelperKt;

public final class OnBackClick extends PlayerEvent {

    public final boolean isAdShow;

    public OnBackClick(boolean isAdShow) {
        this.isAdShow = isAdShow;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnBackClick)) return false;
        OnBackClick that = (OnBackClick) other;
        return isAdShow == that.isAdShow;
    }

    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so equal events
        // always hash alike.
        return isAdShow ? 1231 : 1237;
    }

    public final String toString() {
        StringBuilder res = new StringBuilder("OnBackClick(isAdShow=");
        return ComposeHelperKt.appendBooleanString(res, isAdShow, ")");
    }
}
