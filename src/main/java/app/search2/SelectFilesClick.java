/*
 * Value with one private boolean that the constructor always sets to false, so all instances are
 * equal; SearchClickHandler sends a fresh one from its default branch.
 */
package app.search2;

import app.util2.CommonUtils;

public final class SelectFilesClick extends CommonUtils {
    private final boolean isShow;

    public SelectFilesClick() {
        this.isShow = false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SelectFilesClick) && this.isShow == ((SelectFilesClick) obj).isShow;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isShow);
    }

    public final String toString() {
        return "SelectFilesClick(isShow=" + this.isShow + ")";
    }
}
