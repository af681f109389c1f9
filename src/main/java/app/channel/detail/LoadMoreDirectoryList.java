/*
 * UI intent with no fields. Every LoadMoreDirectoryList equals every other, so callers can pass
 * the shared static instance rather than creating new objects.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class LoadMoreDirectoryList implements UiIntent {
    public static final LoadMoreDirectoryList instance = new LoadMoreDirectoryList();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadMoreDirectoryList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash matches the type-only equality.
        return -691889780;
    }

    @Override
    public final String toString() {
        return "LoadMoreDirectoryList";
    }
}
