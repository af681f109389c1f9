/*
 * Stateless ApiHosts value exposed as the single INSTANCE; equality is by type, the hash is a
 * fixed constant, and toString returns the class's simple name.
 */
package app.browser;

import app.intent.ApiHosts;

public final class OnToFinishActivity extends ApiHosts {

    public static final OnToFinishActivity INSTANCE = new OnToFinishActivity();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object of this final class is equal, which keeps equals consistent with the constant
        // hashCode.
        if (!(obj instanceof OnToFinishActivity)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 975221992;
    }

    @Override
    public final String toString() {
        return "OnToFinishActivity";
    }
}
