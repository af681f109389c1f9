/*
 * Stateless message whose shared instance DispatchAction sends at index 6, after logging an event;
 * every instance is equal and shares one constant hash.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class OnTopCloseClick extends CommonUtils {
    public static final OnTopCloseClick instance = new OnTopCloseClick();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof OnTopCloseClick;
    }

    @Override
    public final int hashCode() {
        return -748860396;
    }

    @Override
    public final String toString() {
        return "OnTopCloseClick";
    }
}
