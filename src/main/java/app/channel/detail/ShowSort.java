/*
 * Stateless intent. SortVisibilityCallback's variant 0 sends the shared instance, and all ShowSort
 * objects compare equal.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class ShowSort implements UiIntent {
    public static final ShowSort instance = new ShowSort();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowSort)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash is consistent with equals.
        return -797722049;
    }

    @Override
    public final String toString() {
        return "ShowSort";
    }
}
