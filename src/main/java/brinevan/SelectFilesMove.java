/*
 * Fieldless intent for the move-selection action, so all instances compare equal. Its hash 1237
 * equals Boolean.hashCode(false), in line with its isShow=false text.
 */
package brinevan;

import app.ui.compose.AppUtils;

public final class SelectFilesMove extends AppUtils {

    public SelectFilesMove() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SelectFilesMove))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1237;
    }

    @Override
    public final String toString() {
        return "SelectFilesMove(isShow=false)";
    }
}
