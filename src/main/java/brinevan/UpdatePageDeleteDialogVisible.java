/*
 * Fieldless intent to hide the page-delete dialog, as its text shows. All instances are equal and
 * share hash 1237, which is Boolean.hashCode(false). ActionDispatcher sends it from cases 12 and
 * 13.
 */
package brinevan;

import app.ui.compose.AppUtils;

public final class UpdatePageDeleteDialogVisible extends AppUtils {

    public UpdatePageDeleteDialogVisible() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof UpdatePageDeleteDialogVisible))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1237;
    }

    @Override
    public final String toString() {
        return "UpdatePageDeleteDialogVisible(isShow=false)";
    }
}
