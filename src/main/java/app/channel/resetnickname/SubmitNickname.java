/*
 * Singleton value with one shared INSTANCE, equality by type alone, a fixed hash code and a fixed
 * string form.
 */
package app.channel.resetnickname;

import app.util.AppUtils;

public final class SubmitNickname extends AppUtils {
    public static final SubmitNickname INSTANCE = new SubmitNickname();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any SubmitNickname compares equal, so a second instance still matches INSTANCE.
        if (!(other instanceof SubmitNickname)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -461719546;
    }

    @Override
    public String toString() {
        return "SubmitNickname";
    }
}
