/*
 * Event with no fields whose equality depends only on its type; the fixed hash 1237 equals
 * Boolean.hashCode(false), matching the isVisible=false that toString reports.
 */
package app.channel;

import app.nav.base.CommonUtils;

public final class HideGalteFenDialog extends CommonUtils {

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HideGalteFenDialog)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1237;
    }

    @Override
    public final String toString() {
        return "UpdateGalteFenDialogVisible(isVisible=false)";
    }
}
