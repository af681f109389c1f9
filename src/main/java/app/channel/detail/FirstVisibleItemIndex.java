/*
 * Intent carrying a list position in a public, mutable index that starts at 0. Equality, hash and
 * string form all derive from that one int.
 */
package app.channel.detail;

import mvi.UiIntent;
import unnamed.ComposeHelperKt;

public final class FirstVisibleItemIndex implements UiIntent {
    public int index = 0;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FirstVisibleItemIndex)) {
            return false;
        }
        FirstVisibleItemIndex firstVisibleItemIndex = (FirstVisibleItemIndex) obj;
        return this.index == firstVisibleItemIndex.index;
    }

    @Override
    public final int hashCode() {
        // The index itself is the hash, so two instances holding 4 both hash to 4 and compare
        // equal.
        return this.index;
    }

    @Override
    public final String toString() {
        return ComposeHelperKt.appendIntString(new StringBuilder("FirstVisibleItemIndex(index="), this.index, ")");
    }
}
