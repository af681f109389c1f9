/*
 * Stateless message type exposing one shared instance; equals accepts any instance of the class,
 * and hashCode returns a single fixed constant to stay consistent with it.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class OnStoragePermissionGranted extends CommonUtils {
    public static final OnStoragePermissionGranted instance = new OnStoragePermissionGranted();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof OnStoragePermissionGranted;
    }

    @Override
    public final int hashCode() {
        return 446834402;
    }

    @Override
    public final String toString() {
        return "OnStoragePermissionGranted";
    }
}
