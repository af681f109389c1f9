package app.preview2;

import app.nav.base.CommonUtils;
import unnamed.ComposeHelperKt;

/**
 * Immutable value holding an integer type code, compared and hashed by that code alone; the
 * meaning of each code is left to whoever handles it.
 */
public final class TalkSelect extends CommonUtils {

    public final int type;

    public TalkSelect(int type) {
        this.type = type;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TalkSelect)) return false;
        TalkSelect that = (TalkSelect) other;
        return type == that.type;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so type 2 hashes to 2.
        return Integer.hashCode(type);
    }

    public final String toString() {
        StringBuilder res = new StringBuilder("TalkSelect(type=");
        return ComposeHelperKt.appendIntString(res, type, ")");
    }
}
