/*
 * Value object carrying one mutable isCheck flag. Equality and hashing depend only on that flag,
 * so any two instances with the same flag are equal.
 */
package app.channel.settings;

import app.flags.ViewUtils;

import unnamed.ComposeHelperKt;

public final class AllowJoinersToShareFiles extends ViewUtils {
    /**
     * Not final, so changing it after the object is stored in a hash-based collection changes its
     * hashCode.
     */
    public boolean isCheck;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AllowJoinersToShareFiles)) {
            return false;
        }
        return this.isCheck == ((AllowJoinersToShareFiles) other).isCheck;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isCheck);
    }

    @Override
    public String toString() {
        return ComposeHelperKt.closeWithBoolean(new StringBuilder("AllowJoinersToShareFiles(isCheck="), this.isCheck, ")");
    }
}
