package app.search2;

import app.util2.CommonUtils;

/**
 * Stateless singleton value sent by SearchClickHandler case 5; equality is by type only, and
 * hashCode returns one fixed constant to match.
 */
public final class RefreshDirectoryList extends CommonUtils {
    public static final RefreshDirectoryList INSTANCE = new RefreshDirectoryList();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof RefreshDirectoryList;
    }

    public final int hashCode() {
        return -371185879;
    }

    public final String toString() {
        return "RefreshDirectoryList";
    }
}
