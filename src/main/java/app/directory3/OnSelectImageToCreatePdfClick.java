/*
 * Marker with no state, reached through INSTANCE; any two objects of this type are equal and share
 * one constant hash value.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class OnSelectImageToCreatePdfClick extends CommonUtils {
    public static final OnSelectImageToCreatePdfClick INSTANCE = new OnSelectImageToCreatePdfClick();

    public String toString() {
        return "OnSelectImageToCreatePdfClick";
    }

    public int hashCode() {
        return -1681459141;
    }

    public boolean equals(Object other) {
        return this == other || (other instanceof OnSelectImageToCreatePdfClick);
    }
}
