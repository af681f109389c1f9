/*
 * Immutable value carrying one int type. Equality and hashing use only that number, so new
 * TalkTypeSelected(2) equals any other instance built with 2.
 */
package app.channel.settings;

import app.flags.ViewUtils;

import unnamed.ComposeHelperKt;

public final class TalkTypeSelected extends ViewUtils {
    public final int type;

    public TalkTypeSelected(int i) {
        this.type = i;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TalkTypeSelected)) {
            return false;
        }
        return this.type == ((TalkTypeSelected) other).type;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode is the int itself, so this hash equals type.
        return Integer.hashCode(this.type);
    }

    @Override
    public String toString() {
        return ComposeHelperKt.closeWithInt(new StringBuilder("TalkSelect(type="), this.type, ")");
    }
}
