package app.action2;

import core.CommonUtils;

/**
 * Stateless singleton event. All instances are equal to each other, so a new object matches
 * INSTANCE.
 */
public final class HandleOnBackPressed extends CommonUtils {
    public static final HandleOnBackPressed INSTANCE = new HandleOnBackPressed();

    public HandleOnBackPressed() {
        super(0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HandleOnBackPressed)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with equals for every instance.
        return 2008382532;
    }

    @Override
    public String toString() {
        return "HandleOnBackPressed";
    }
}
