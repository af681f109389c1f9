/*
 * Field-less message that DispatchAction creates anew at index 2; every instance is equal, and the
 * hash 1231 equals Boolean.hashCode(true), matching the true flag in toString.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class OnTopSelectAllClick extends CommonUtils {

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnTopSelectAllClick)) return false;
        ((OnTopSelectAllClick) other).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return 1231;
    }

    @Override
    public final String toString() {
        return "OnTopSelectAllClick(isSelectAll=true)";
    }
}
