/*
 * Value with one private boolean the constructor always sets to false, so all instances are equal;
 * SearchClickHandler case 13 sends a fresh one each time.
 */
package app.search2;

import app.util2.CommonUtils;

public final class SelectFilesMove extends CommonUtils {
    private final boolean isShow;

    public SelectFilesMove() {
        this.isShow = false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SelectFilesMove) && this.isShow == ((SelectFilesMove) obj).isShow;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isShow);
    }

    public final String toString() {
        return "SelectFilesMove(isShow=" + this.isShow + ")";
    }
}
