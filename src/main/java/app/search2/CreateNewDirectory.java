/*
 * Stateless singleton value sent by SearchClickHandler case 16; equality is by type only, so a
 * fixed hashCode constant keeps hashing consistent.
 */
package app.search2;

import app.util2.CommonUtils;

public final class CreateNewDirectory extends CommonUtils {
    public static final CreateNewDirectory INSTANCE = new CreateNewDirectory();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CreateNewDirectory;
    }

    public final int hashCode() {
        return -556933214;
    }

    public final String toString() {
        return "CreateNewDirectory";
    }
}
