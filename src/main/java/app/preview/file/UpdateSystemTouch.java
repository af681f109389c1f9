/*
 * Stateless event: every UpdateSystemTouch equals every other one, so all instances share one
 * fixed hash code and string.
 */
package app.preview.file;

import app.nav.base.CommonUtils;

public final class UpdateSystemTouch extends CommonUtils {

    /**
     * Shared instance; the default constructor can still create others, which compare equal to it.
     */
    public static final UpdateSystemTouch INSTANCE = new UpdateSystemTouch();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof UpdateSystemTouch);
    }

    @Override
    public final int hashCode() {
        return -1088573957;
    }

    @Override
    public final String toString() {
        return "UpdateSystemTouch";
    }
}
