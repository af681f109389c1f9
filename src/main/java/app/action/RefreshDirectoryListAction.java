package app.action;

import mvi.UiIntent;

/**
 * Stateless singleton UiIntent for reloading the directory list. ActionInvoker sends it for kind 0
 * and for any kind it does not recognise; equality is decided by type.
 */
public final class RefreshDirectoryListAction implements UiIntent {
    public static final RefreshDirectoryListAction instance = new RefreshDirectoryListAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshDirectoryListAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1938960126;
    }

    @Override
    public final String toString() {
        return "RefreshDirectoryList";
    }
}
