/*
 * Immutable PlayerEvent asking for the activity to finish, carrying whether an ad was showing,
 * with equality, hashing and text all based on that one flag.
 */
package app.preview2;

import unnamed.ComposeHelperKt;

public final class OnFinishSelfActivity extends PlayerEvent {

    public final boolean isAdShow;

    public OnFinishSelfActivity(boolean isAdShow) {
        this.isAdShow = isAdShow;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnFinishSelfActivity)) return false;
        OnFinishSelfActivity that = (OnFinishSelfActivity) other;
        return isAdShow == that.isAdShow;
    }

    public final int hashCode() {
        // Same values as Boolean.hashCode: 1231 for true, 1237 for false.
        return isAdShow ? 1231 : 1237;
    }

    public final String toString() {
        StringBuilder res = new StringBuilder("OnFinishSelfActivity(isAdShow=");
        return ComposeHelperKt.appendBooleanString(res, isAdShow, ")");
    }
}
