/*
 * Singleton search intent with no fields; all instances are interchangeable because equals tests
 * type alone and hashCode returns a single constant.
 */
package search2;

import api.ApiHosts;

public final class OnShowChannelAll extends ApiHosts {
    public static final OnShowChannelAll INSTANCE = new OnShowChannelAll();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnShowChannelAll)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1684146060;
    }

    public String toString() {
        return "OnShowChannelAll";
    }
}
