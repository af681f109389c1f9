/*
 * Holds one final isSharePrivate flag given at construction. Two instances are equal exactly when
 * their flags match, and the hash is derived from that flag alone.
 */
package app.channel.settings;

import app.flags.ViewUtils;

import unnamed.ComposeHelperKt;

public final class UpdateIsSharePrivate extends ViewUtils {
    public final boolean isSharePrivate;

    public UpdateIsSharePrivate(boolean isSharePrivate) {
        this.isSharePrivate = isSharePrivate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateIsSharePrivate)) {
            return false;
        }
        return this.isSharePrivate == ((UpdateIsSharePrivate) other).isSharePrivate;
    }

    @Override
    public int hashCode() {
        // Yields 1231 for true and 1237 for false, in step with equals.
        return Boolean.hashCode(this.isSharePrivate);
    }

    @Override
    public String toString() {
        return ComposeHelperKt.closeWithBoolean(new StringBuilder("UpdateIsSharePrivate(isSharePrivate="), this.isSharePrivate, ")");
    }
}
