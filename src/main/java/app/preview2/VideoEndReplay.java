package app.preview2;

import app.nav.base.CommonUtils;

/**
 * Stateless value that PlayerActionCallback sends for kind 5; every instance equals every other
 * and shares one hash.
 */
public final class VideoEndReplay extends CommonUtils {

    public VideoEndReplay() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VideoEndReplay)) {
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // Fixed hash shared by all instances, as equals requires.
        return 1237;
    }

    public final String toString() {
        return "VideoEndRePlay(isVisible=false)";
    }
}
