/*
 * Singleton marker with type-only equality and a constant hash. It implements no interface, so it
 * can't go where a UiIntent is required, and ActionInvoker sends NavigateToTransferManagerActivity
 * instead.
 */
package app.action;

public final class NavigateToTransferManagerAction {
    public static final NavigateToTransferManagerAction instance = new NavigateToTransferManagerAction();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateToTransferManagerAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -143140399;
    }

    @Override
    public final String toString() {
        return "NavigateToTransferManagerActivity";
    }
}
