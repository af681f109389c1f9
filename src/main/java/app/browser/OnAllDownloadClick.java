/*
 * Stateless ApiHosts value exposed as the single INSTANCE; equality is by type, the hash is a
 * fixed constant, and toString returns the class's simple name.
 */
package app.browser;

import app.intent.ApiHosts;

public final class OnAllDownloadClick extends ApiHosts {

    public static final OnAllDownloadClick INSTANCE = new OnAllDownloadClick();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object of this final class is equal, which keeps equals consistent with the constant
        // hashCode.
        if (!(obj instanceof OnAllDownloadClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1473049226;
    }

    @Override
    public final String toString() {
        return "OnAllDownloadClick";
    }
}
