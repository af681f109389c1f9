/*
 * Stateless intent that ListActionCallback sends for every variant other than 0 and 1. Only the
 * shared INSTANCE is used.
 */
package app.download.ui;

import events.TransferIntents;

public final class ClearAllClick extends TransferIntents {
    public static final ClearAllClick INSTANCE = new ClearAllClick();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any ClearAllClick counts as equal to any other, which matches the constant hashCode.
        return (obj instanceof ClearAllClick) && true;
    }

    @Override
    public final int hashCode() {
        return -1304906985;
    }

    @Override
    public final String toString() {
        return "OnClearAllClick";
    }
}
