/*
 * Stateless singleton value sent by SearchExecuteHandler case 0 after the soft keyboard is hidden;
 * equality is by type only, with a fixed hashCode.
 */
package app.search2;

import app.util2.CommonUtils;

public final class OnLanmeZaItemClick extends CommonUtils {
    public static final OnLanmeZaItemClick INSTANCE = new OnLanmeZaItemClick();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnLanmeZaItemClick;
    }

    public final int hashCode() {
        return 1033400937;
    }

    public final String toString() {
        return "OnLanmeZaItemClick";
    }
}
