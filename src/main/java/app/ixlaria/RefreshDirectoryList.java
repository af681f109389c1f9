package app.ixlaria;

import app.core.base.CommonUtils;

/**
 * Marker intent that ShareReportActionLambda sends for action 0 and for any action code outside 0
 * to 5. It has no fields, so all instances are equal.
 */
public final class RefreshDirectoryList extends CommonUtils {
    public static final RefreshDirectoryList INSTANCE = new RefreshDirectoryList();

    public RefreshDirectoryList() {
        super(0);
    }

    @Override
	public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof RefreshDirectoryList;
    }

    @Override
	public int hashCode() {
        // Constant hash, matching equality that ignores identity.
        return -1145804156;
    }

    @Override
	public String toString() {
        return "RefreshDirectoryList";
    }
}
