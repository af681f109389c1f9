package app.action;

import mvi.UiIntent;

/**
 * Stateless singleton UiIntent that ActionInvoker kind 1 sends to the directory list view model.
 * Any instance equals any other, and hashCode returns a constant.
 */
public final class NavigateToTransferManagerActivity implements UiIntent {
    public static final NavigateToTransferManagerActivity instance = new NavigateToTransferManagerActivity();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToTransferManagerActivity)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1217034541;
    }

    @Override
    public final String toString() {
        return "NavigateToTransferManagerActivity";
    }
}
