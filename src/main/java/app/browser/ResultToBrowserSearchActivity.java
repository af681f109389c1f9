/*
 * Stateless ApiHosts value exposed as the single INSTANCE; two objects are equal when both are of
 * this type, the hash is a fixed constant, and toString returns the class's simple name.
 */
package app.browser;

import app.intent.ApiHosts;

public final class ResultToBrowserSearchActivity extends ApiHosts {

    public static final ResultToBrowserSearchActivity INSTANCE = new ResultToBrowserSearchActivity();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object of this final class is equal, which keeps equals consistent with the constant
        // hashCode.
        if (!(obj instanceof ResultToBrowserSearchActivity)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1635164475;
    }

    @Override
    public final String toString() {
        return "ResultToBrowserSearchActivity";
    }
}
