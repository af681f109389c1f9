/*
 * Stateless UiIntent with one shared instance; equality only checks the class and the hash is
 * fixed, so any copy is interchangeable with the instance sent by LoadMoreObserver kind 0.
 */
package app.channel.members;

import mvi.UiIntent;

public final class LoadMoreDirectoryListAction implements UiIntent {
    public static final LoadMoreDirectoryListAction instance = new LoadMoreDirectoryListAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadMoreDirectoryListAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1999655770;
    }

    @Override
    public final String toString() {
        return "LoadMoreDirectoryList";
    }
}
