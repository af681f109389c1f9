/*
 * A stateless UI intent with a shared INSTANCE. Any two objects of the class are equal, hash to
 * the same constant and print as the class name.
 */
package app.action2;

import mvi.UiIntent;

public final class NavigateToTransferManagerActivity implements UiIntent {
    public static final NavigateToTransferManagerActivity INSTANCE = new NavigateToTransferManagerActivity();

    public NavigateToTransferManagerActivity() {
    }

    @Override
    public boolean equals(Object obj) {
        // The identity check is only a fast path; the type test alone decides the result.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToTransferManagerActivity)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1994878795;
    }

    @Override
    public String toString() {
        return "NavigateToTransferManagerActivity";
    }
}
