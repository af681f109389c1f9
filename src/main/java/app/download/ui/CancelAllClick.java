/*
 * Stateless intent that ListActionCallback passes to TransferViewModel.handleIntent for variant 0.
 * Only the shared INSTANCE is used.
 */
package app.download.ui;

import events.TransferIntents;

public final class CancelAllClick extends TransferIntents {
    public static final CancelAllClick INSTANCE = new CancelAllClick();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any CancelAllClick counts as equal to any other, which matches the constant hashCode.
        return (obj instanceof CancelAllClick) && true;
    }

    @Override
    public final int hashCode() {
        return 351034398;
    }

    @Override
    public final String toString() {
        return "OnCancelAllClick";
    }
}
