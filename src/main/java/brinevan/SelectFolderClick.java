/*
 * Fieldless intent for the folder-selection action, so every instance equals every other. The hash
 * 1237 is Boolean.hashCode(false), agreeing with its isShow=false text.
 */
package brinevan;

import app.ui.compose.AppUtils;

public final class SelectFolderClick extends AppUtils {

    public SelectFolderClick() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SelectFolderClick))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1237;
    }

    @Override
    public final String toString() {
        return "SelectFolderClick(isShow=false)";
    }
}
