/*
 * Immutable value holding whether the compress-password dialog should remember the password. Two
 * instances are equal exactly when their flags match, and hashing agrees with that.
 */
package app.directory3;

import app.util2.CommonUtils;
import unnamed.ComposeHelperKt;

public final class UpdateSetCompressPasswordDialogRememberPassword extends CommonUtils {
    /**
     * Set once in the constructor; final, so the value cannot change after creation.
     */
    public final boolean isRememberPassword;

    public UpdateSetCompressPasswordDialogRememberPassword(boolean isRememberPassword) {
        this.isRememberPassword = isRememberPassword;
    }

    public final boolean isRememberPassword() {
        return this.isRememberPassword;
    }

    public String toString() {
        // Passes the prefix, the flag and ")" to a ComposeHelperKt helper, e.g. producing text for
        // a true flag.
        return ComposeHelperKt.appendBooleanString(new StringBuilder("UpdateSetCompressPasswordDialogRememberPassword(isRememberPassword="), this.isRememberPassword, ")");
    }

    public int hashCode() {
        // Mirrors Boolean.hashCode: true gives 1231, false gives 1237, so equal flags yield equal
        // hashes.
        return this.isRememberPassword ? 1231 : 1237;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateSetCompressPasswordDialogRememberPassword)) {
            return false;
        }
        UpdateSetCompressPasswordDialogRememberPassword updateSetCompressPasswordDialogRememberPassword = (UpdateSetCompressPasswordDialogRememberPassword) obj;
        return this.isRememberPassword == updateSetCompressPasswordDialogRememberPassword.isRememberPassword;
    }
}
