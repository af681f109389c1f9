/*
 * Value event carrying whether sharing is private; two events are equal exactly when their flags
 * match, and hashing follows Boolean.hashCode.
 */
package app.channel;

import app.nav.base.CommonUtils;
import unnamed.ComposeHelperKt;

/**
 * 更新是否私密分享
 *
 */
public final class UpdateSharePrivate extends CommonUtils {

    /**
     * Set once in the constructor; equals, hashCode and toString all depend only on it.
     */
    public final boolean sharePrivate;

    public UpdateSharePrivate(boolean sharePrivate) {
        this.sharePrivate = sharePrivate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateSharePrivate)) return false;
        UpdateSharePrivate that = (UpdateSharePrivate) other;
        return this.sharePrivate == that.sharePrivate;
    }

    @Override
    public final int hashCode() {
        // 1231 for true and 1237 for false, the same values Boolean.hashCode returns.
        return (this.sharePrivate ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return ComposeHelperKt.appendBooleanString(new StringBuilder("UpdateIsSharePrivate(isSharePrivate="), this.sharePrivate, ")");
    }
}
