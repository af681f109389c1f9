/*
 * Stateless message whose shared instance DispatchAction sends at index 10; any instance equals
 * any other, and all of them return the same constant hash.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class NavigateToBotActivity extends CommonUtils {
    public static final NavigateToBotActivity instance = new NavigateToBotActivity();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof NavigateToBotActivity;
    }

    @Override
    public final int hashCode() {
        return 2058924568;
    }

    @Override
    public final String toString() {
        return "NavigateToBotActivity";
    }
}
