/*
 * Stateless singleton value sent by SearchClickHandler case 14; equality is by type only, with a
 * fixed hashCode constant to match.
 */
package app.search2;

import app.util2.CommonUtils;

public final class OnMoveConfirm extends CommonUtils {
    public static final OnMoveConfirm INSTANCE = new OnMoveConfirm();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnMoveConfirm;
    }

    public final int hashCode() {
        return -766038313;
    }

    public final String toString() {
        return "OnMoveConfirm";
    }
}
