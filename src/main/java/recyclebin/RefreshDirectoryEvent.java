/*
 * A singleton event extending CommonUtils whose equality depends only on its class, so every
 * instance equals INSTANCE and shares one constant hash.
 */
package recyclebin;

import nav.CommonUtils;

public final class RefreshDirectoryEvent extends CommonUtils {
    public static final RefreshDirectoryEvent INSTANCE = new RefreshDirectoryEvent();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and objects of other event types fail the type test.
        if (!(obj instanceof RefreshDirectoryEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1802240925;
    }

    @Override
    public String toString() {
        return "RefreshDirectoryList";
    }
}
