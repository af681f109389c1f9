/*
 * Field-less message that DispatchAction builds anew at indexes 5 and 7; every instance is equal,
 * and 1237 is Boolean.hashCode(false), matching the false flag in toString.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class UpdateBottomDialogVisible extends CommonUtils {

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateBottomDialogVisible)) return false;
        ((UpdateBottomDialogVisible) other).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return 1237;
    }

    @Override
    public final String toString() {
        return "UpdateBottomDialogVisible(isVisible=false)";
    }
}
