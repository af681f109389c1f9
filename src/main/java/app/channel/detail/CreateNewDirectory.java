/*
 * UI intent with no data. Equality depends only on the type, so every CreateNewDirectory matches
 * the shared instance field.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class CreateNewDirectory implements UiIntent {
    public static final CreateNewDirectory instance = new CreateNewDirectory();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateNewDirectory)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant hash, consistent with the type-only equals above.
        return 169790157;
    }

    @Override
    public final String toString() {
        return "CreateNewDirectory";
    }
}
