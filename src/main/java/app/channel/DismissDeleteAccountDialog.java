/*
 * Event object with no fields: any two instances compare equal, and hashCode returns 1237, the
 * value Boolean.hashCode gives for false, matching the isShow=false text.
 */
package app.channel;

import app.nav.base.CommonUtils;

/**
 * 隐藏删除账号弹窗
 */
public final class DismissDeleteAccountDialog extends CommonUtils {

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DismissDeleteAccountDialog)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1237;
    }

    @Override
    public final String toString() {
        return "ShowDeleteAccountDialog(isShow=false)";
    }
}
