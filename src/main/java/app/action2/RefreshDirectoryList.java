/*
 * A stateless refresh intent with one shared instance. Every object of the class equals every
 * other and returns the same constant hash.
 */
package app.action2;

import mvi.UiIntent;

public final class RefreshDirectoryList implements UiIntent {
    public static final RefreshDirectoryList INSTANCE = new RefreshDirectoryList();

    public RefreshDirectoryList() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null fails the instanceof test, so equals(null) returns false.
        if (!(obj instanceof RefreshDirectoryList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 469131232;
    }

    @Override
    public String toString() {
        return "RefreshDirectoryList";
    }
}
