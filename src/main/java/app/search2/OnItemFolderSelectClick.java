/*
 * Stateless singleton value that SearchClickHandler sends from two separate cases, 11 and 23;
 * equals checks only the type, so any two instances compare equal.
 */
package app.search2;

import app.util2.CommonUtils;

public final class OnItemFolderSelectClick extends CommonUtils {
    public static final OnItemFolderSelectClick INSTANCE = new OnItemFolderSelectClick();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnItemFolderSelectClick;
    }

    public final int hashCode() {
        return -811746061;
    }

    public final String toString() {
        return "OnItemFolderSelectClick";
    }
}
