/*
 * A stateless event for setting the share guide dialog to hidden. All instances are equal.
 */
package app.directory;

import app.nav.base.CommonUtils;

public final class ShareGuideDialogHidden extends CommonUtils {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareGuideDialogHidden)) {
            return false;
        }
        ((ShareGuideDialogHidden) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // 1237 is Boolean.hashCode(false), which matches the fixed isVisible=false in toString.
        return 1237;
    }

    @Override
    public final String toString() {
        return "UpdateShareGuideDialogVisible(isVisible=false)";
    }
}
