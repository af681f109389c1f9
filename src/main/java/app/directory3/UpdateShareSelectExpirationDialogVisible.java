/*
 * Field-less message that DispatchAction sends from its default branch for any unmatched index;
 * every instance is equal, and the hash 1237 equals Boolean.hashCode(false).
 */
package app.directory3;

import app.util2.CommonUtils;

public final class UpdateShareSelectExpirationDialogVisible extends CommonUtils {

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateShareSelectExpirationDialogVisible)) return false;
        ((UpdateShareSelectExpirationDialogVisible) other).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return 1237;
    }

    @Override
    public final String toString() {
        return "UpdateShareSelectExpirationDialogVisible(isVisible=false)";
    }
}
