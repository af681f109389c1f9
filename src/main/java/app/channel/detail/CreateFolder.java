/*
 * Stateless UI intent delivered through a view model's handleIntent. Its equals accepts any
 * CreateFolder, so the shared instance is interchangeable with any other.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class CreateFolder implements UiIntent {
    public static final CreateFolder instance = new CreateFolder();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateFolder)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is constant because all instances are equal.
        return -1267558770;
    }

    @Override
    public final String toString() {
        return "CreateFolder";
    }
}
