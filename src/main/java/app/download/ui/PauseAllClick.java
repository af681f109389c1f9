/*
 * Stateless intent that ListActionCallback sends for variant 1. Only the shared INSTANCE is used.
 */
package app.download.ui;

import events.TransferIntents;

public final class PauseAllClick extends TransferIntents {
    public static final PauseAllClick INSTANCE = new PauseAllClick();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any PauseAllClick counts as equal to any other, which matches the constant hashCode.
        return (obj instanceof PauseAllClick) && true;
    }

    @Override
    public final int hashCode() {
        return 1849256384;
    }

    @Override
    public final String toString() {
        return "OnPauseAllClick";
    }
}
