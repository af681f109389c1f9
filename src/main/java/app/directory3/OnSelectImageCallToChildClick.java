/*
 * Stateless marker exposed as INSTANCE; because it carries no data, equality reduces to a type
 * check and the hash is fixed.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class OnSelectImageCallToChildClick extends CommonUtils {
    public static final OnSelectImageCallToChildClick INSTANCE = new OnSelectImageCallToChildClick();

    public String toString() {
        return "OnSelectImageCallToChildClick";
    }

    public int hashCode() {
        return -1312519117;
    }

    public boolean equals(Object other) {
        return this == other || (other instanceof OnSelectImageCallToChildClick);
    }
}
