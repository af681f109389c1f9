/*
 * Message type carrying one int. Two messages are equal only when their type values match, and the
 * hash is that int itself, so type 3 hashes to 3.
 */
package app.directory3;

import app.util2.CommonUtils;

import unnamed.ComposeHelperKt;

public final class GetBackendProductList4 extends CommonUtils {
    public final int type;

    public GetBackendProductList4(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GetBackendProductList4)) return false;

        GetBackendProductList4 that = (GetBackendProductList4) other;

        if (type != that.type) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return type;
    }

    @Override
    public final String toString() {
        // Passes the prefix, the type value and the closing parenthesis to
        // ComposeHelperKt.appendIntString to build the text form.
        return ComposeHelperKt.appendIntString(new StringBuilder("GetBackendProductList4(type="), type, ")");
    }
}
