/*
 * Stateless singleton value whose equals accepts any CreateFolder instance, so hashCode returns a
 * fixed constant to stay consistent with it.
 */
package app.search2;

import app.util2.CommonUtils;

public final class CreateFolder extends CommonUtils {
    public static final CreateFolder INSTANCE = new CreateFolder();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CreateFolder;
    }

    public final int hashCode() {
        return -1410126045;
    }

    public final String toString() {
        return "CreateFolder";
    }
}
