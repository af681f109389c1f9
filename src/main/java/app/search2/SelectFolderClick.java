/*
 * Value with one private boolean the constructor always sets to false, so all instances are equal;
 * SearchClickHandler case 22 sends a fresh one each time.
 */
package app.search2;

import app.util2.CommonUtils;

public final class SelectFolderClick extends CommonUtils {
    private final boolean isShow;

    public SelectFolderClick() {
        this.isShow = false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SelectFolderClick) && this.isShow == ((SelectFolderClick) obj).isShow;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isShow);
    }

    public final String toString() {
        return "SelectFolderClick(isShow=" + this.isShow + ")";
    }
}
