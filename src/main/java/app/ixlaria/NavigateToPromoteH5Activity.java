package app.ixlaria;

import app.core.base.CommonUtils;

/**
 * Marker intent that ChannelItemClickLambda sends to the view model for any non-zero action, but
 * only when the list model reports the user is not a promote expert. It holds no state, so any two
 * instances are equal.
 */
public final class NavigateToPromoteH5Activity extends CommonUtils {
    public static final NavigateToPromoteH5Activity INSTANCE = new NavigateToPromoteH5Activity();

    public NavigateToPromoteH5Activity() {
        super(0);
    }

    @Override
	public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Type check alone decides equality, since there are no fields to compare.
        return obj instanceof NavigateToPromoteH5Activity;
    }

    @Override
	public int hashCode() {
        return -199420676;
    }

    @Override
	public String toString() {
        return "NavigateToPromoteH5Activity";
    }
}
