/*
 * Stateless message exposing one shared instance; equals treats any instance of the class as
 * equal, and hashCode gives all of them the same fixed constant.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class RewardedVideoDismissed extends CommonUtils {
    public static final RewardedVideoDismissed instance = new RewardedVideoDismissed();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof RewardedVideoDismissed;
    }

    @Override
    public final int hashCode() {
        return 255068238;
    }

    @Override
    public final String toString() {
        return "RewardedVideoDismissed";
    }
}
