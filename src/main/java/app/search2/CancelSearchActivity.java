/*
 * Stateless singleton value sent by SearchClickHandler case 2 to handleSearchIntent; equals checks
 * only the class, so every instance matches INSTANCE.
 */
package app.search2;

import app.util2.CommonUtils;

public final class CancelSearchActivity extends CommonUtils {
    public static final CancelSearchActivity INSTANCE = new CancelSearchActivity();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CancelSearchActivity;
    }

    public final int hashCode() {
        return -483181686;
    }

    public final String toString() {
        return "CancelSearchActivity";
    }
}
