/*
 * Intent with no data. Two OnItemFolderSelectClick objects always compare equal, so the static
 * instance serves every use without extra allocation.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class OnItemFolderSelectClick implements UiIntent {
    public static final OnItemFolderSelectClick instance = new OnItemFolderSelectClick();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnItemFolderSelectClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Every instance hashes to this same fixed value, matching equals.
        return -2105011032;
    }

    @Override
    public final String toString() {
        return "OnItemFolderSelectClick";
    }
}
