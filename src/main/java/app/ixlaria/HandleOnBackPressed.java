package app.ixlaria;

import app.core.base.CommonUtils;

/**
 * Stateless marker event in the CommonUtils hierarchy. Every instance equals every other, shares
 * one hash value and prints its class name.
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
        // Matches any instance, including ones made with the public constructor, so callers need
        // not use INSTANCE for comparisons to work.
        return obj instanceof HandleOnBackPressed;
    }

    @Override
	public int hashCode() {
        return -260469472;
    }

    @Override
	public String toString() {
        return "HandleOnBackPressed";
    }
}
