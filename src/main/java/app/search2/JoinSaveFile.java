/*
 * Stateless singleton value sent by SearchClickHandler case 17; equals matches any instance of
 * this class, so hashCode is a single constant.
 */
package app.search2;

import app.util2.CommonUtils;

public final class JoinSaveFile extends CommonUtils {
    public static final JoinSaveFile INSTANCE = new JoinSaveFile();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof JoinSaveFile;
    }

    public final int hashCode() {
        return -1788162436;
    }

    public final String toString() {
        return "JoinSaveFile";
    }
}
