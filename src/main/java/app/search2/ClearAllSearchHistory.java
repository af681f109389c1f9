/*
 * Stateless singleton value sent by SearchClickHandler case 4, right after that case records its
 * analytics event.
 */
package app.search2;

import app.util2.CommonUtils;

public final class ClearAllSearchHistory extends CommonUtils {
    public static final ClearAllSearchHistory INSTANCE = new ClearAllSearchHistory();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ClearAllSearchHistory;
    }

    public final int hashCode() {
        // A fixed constant keeps hashCode consistent with equals, which matches on the type alone.
        return 1850701727;
    }

    public final String toString() {
        return "ClearAllSearchHistory";
    }
}
