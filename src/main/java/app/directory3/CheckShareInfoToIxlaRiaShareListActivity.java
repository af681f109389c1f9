/*
 * Stateless marker exposed through one INSTANCE; equals accepts any object of this type and
 * hashCode returns a fixed constant, so every instance compares and hashes alike.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class CheckShareInfoToIxlaRiaShareListActivity extends CommonUtils {
    public static final CheckShareInfoToIxlaRiaShareListActivity INSTANCE = new CheckShareInfoToIxlaRiaShareListActivity();

    public String toString() {
        return "CheckShareInfoToIxlaRiaShareListActivity";
    }

    public int hashCode() {
        return 770656438;
    }

    public boolean equals(Object other) {
        return this == other || (other instanceof CheckShareInfoToIxlaRiaShareListActivity);
    }
}
