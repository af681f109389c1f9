package app.preview2;

import app.nav.base.CommonUtils;

/**
 * Stateless value that PlayerActionCallback sends for kinds 1 and 2; all instances are equal and
 * share one hash and one fixed text.
 */
public final class UpdatePageDeleteDialogVisible extends CommonUtils {

    public UpdatePageDeleteDialogVisible() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UpdatePageDeleteDialogVisible)) {
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // Constant hash for every instance, consistent with equals treating all instances as
        // equal.
        return 1237;
    }

    public final String toString() {
        return "UpdatePageDeleteDialogVisible(isShow=false)";
    }
}
