/*
 * Singleton-style marker with no state: equality only checks the type and the hash never changes
 * between instances.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class ClearClipboard extends CommonUtils {
    public static final ClearClipboard INSTANCE = new ClearClipboard();

    public String toString() {
        return "ClearClipboard";
    }

    public int hashCode() {
        return -365079045;
    }

    public boolean equals(Object other) {
        return this == other || (other instanceof ClearClipboard);
    }
}
