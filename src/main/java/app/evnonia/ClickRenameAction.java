/*
 * A stateless intent value: every ClickRenameAction equals every other, the hash is one fixed
 * constant, and toString gives "OnClickRename". RenameActionLambda sends INSTANCE to the view
 * model for selector 1.
 */
package app.evnonia;

import app.ui.compose.AppUtils;

public final class ClickRenameAction extends AppUtils {
    public static final ClickRenameAction INSTANCE = new ClickRenameAction();

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickRenameAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1242256086;
    }

    @Override
    public final String toString() {
        return "OnClickRename";
    }
}
