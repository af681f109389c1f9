/*
 * Value with one boolean flag that the only constructor always sets to true, so every instance
 * built here equals every other and shares one hash.
 */
package app.search2;

import app.util2.CommonUtils;

public final class OnTopSelectAllClick extends CommonUtils {
    private final boolean isSelectAll;

    /**
     * SearchClickHandler case 10 builds a fresh one; toString therefore always reads
     * "OnTopSelectAllClick(isSelectAll=true)".
     */
    public OnTopSelectAllClick() {
        this.isSelectAll = true;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OnTopSelectAllClick) && this.isSelectAll == ((OnTopSelectAllClick) obj).isSelectAll;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isSelectAll);
    }

    public final String toString() {
        return "OnTopSelectAllClick(isSelectAll=" + this.isSelectAll + ")";
    }
}
