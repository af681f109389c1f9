package app.search2;

import app.util2.CommonUtils;

/**
 * Stateless singleton value sent by SearchClickHandler case 6 after its "click_search_history"
 * analytics event; equality is by type only, with a constant hash.
 */
public final class RemoveSearchHistory extends CommonUtils {
    public static final RemoveSearchHistory INSTANCE = new RemoveSearchHistory();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof RemoveSearchHistory;
    }

    public final int hashCode() {
        return -514754833;
    }

    public final String toString() {
        return "RemoveSearchHistory";
    }
}
