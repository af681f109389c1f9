/*
 * Field-less intent whose string form reports isSelectAll=true. Equals accepts any instance of the
 * type, and the hash is fixed.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class OnTopSelectAllClick implements UiIntent {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnTopSelectAllClick)) {
            return false;
        }
        ((OnTopSelectAllClick) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // 1231 is the value Boolean.hashCode gives for true, and it is the same for every
        // instance.
        return 1231;
    }

    @Override
    public final String toString() {
        return "OnTopSelectAllClick(isSelectAll=true)";
    }
}
