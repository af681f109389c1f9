/*
 * Fieldless select-all intent for the channel list, so all instances are equal. Its hash 1231
 * equals Boolean.hashCode(true), matching the isSelectAll=true in its text.
 */
package brinevan;

import app.ui.compose.AppUtils;

public final class OnTopSelectAllClick extends AppUtils {

    public OnTopSelectAllClick() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof OnTopSelectAllClick))
            return false;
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
