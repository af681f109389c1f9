/*
 * Stateless singleton value sent by SearchClickHandler case 8; equals checks only the type, so
 * hashCode returns one fixed constant.
 */
package app.search2;

import app.util2.CommonUtils;

public final class OnShowChannelAll extends CommonUtils {
    public static final OnShowChannelAll INSTANCE = new OnShowChannelAll();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnShowChannelAll;
    }

    public final int hashCode() {
        return -232815021;
    }

    public final String toString() {
        return "OnShowChannelAll";
    }
}
