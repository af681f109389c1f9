/*
 * Value object with one mutable isCheck flag. Equality and hash come from that flag alone, so
 * false hashes to 1237 for every instance.
 */
package app.channel.settings;

import app.flags.ViewUtils;

import unnamed.ComposeHelperKt;

public final class PublicToAnyone extends ViewUtils {
    /**
     * Writable after construction, and both equals and hashCode read it, so changing it changes
     * both results.
     */
    public boolean isCheck;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PublicToAnyone)) {
            return false;
        }
        return this.isCheck == ((PublicToAnyone) other).isCheck;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isCheck);
    }

    @Override
    public String toString() {
        return ComposeHelperKt.closeWithBoolean(new StringBuilder("PublicToAnyone(isCheck="), this.isCheck, ")");
    }
}
