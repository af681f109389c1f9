/*
 * Fieldless intent for the file-selection action, so any two instances are equal. The hash 1237 is
 * Boolean.hashCode(false), matching the isShow=false in its text.
 */
package brinevan;

import app.ui.compose.AppUtils;

public final class SelectFilesClick extends AppUtils {

    public SelectFilesClick() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SelectFilesClick))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1237;
    }

    @Override
    public final String toString() {
        return "SelectFilesClick(isShow=false)";
    }
}
