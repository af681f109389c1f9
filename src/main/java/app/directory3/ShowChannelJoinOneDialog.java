/*
 * Field-less message that DispatchAction creates anew at index 19; all instances are equal, and
 * the hash 1237 equals Boolean.hashCode(false), matching the false flag in toString.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class ShowChannelJoinOneDialog extends CommonUtils {

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowChannelJoinOneDialog)) return false;
        ((ShowChannelJoinOneDialog) other).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return 1237;
    }

    @Override
    public final String toString() {
        return "ShowChannelJoinOneDialog(isShow=false)";
    }
}
