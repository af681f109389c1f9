/*
 * Field-free marker with one shared INSTANCE; equals checks only the type, and hashCode returns
 * the same constant for every instance.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class OnSelectExpirationClick extends CommonUtils {
    public static final OnSelectExpirationClick INSTANCE = new OnSelectExpirationClick();

    public String toString() {
        return "OnSelectExpirationClick";
    }

    public int hashCode() {
        return -1292366100;
    }

    public boolean equals(Object other) {
        return this == other || (other instanceof OnSelectExpirationClick);
    }
}
