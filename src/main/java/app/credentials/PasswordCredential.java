/*
 * Password credential with a fixed type string. The constructor rejects an empty password, and the
 * static createFrom and toBundle methods forward to one shared NavigationEvent companion.
 */
package app.credentials;

import android.os.Bundle;

import app.json.JsonException;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class PasswordCredential extends Credential {

    public PasswordCredential(String _password, Bundle data) {
        super("android.credentials.TYPE_PASSWORD_CREDENTIAL", data);
        // Runs after the super call, so an empty password throws only once superclass setup is
        // done. A null password throws NullPointerException from length() rather than
        // IllegalArgumentException.
        if (_password.length() <= 0) {
            throw new IllegalArgumentException("password should not be empty");
        }
    }

    @JvmStatic
    @NotNull
    public static final PasswordCredential createFrom$credentials_release(@NotNull Bundle data) throws JsonException {
        return companion.createFrom$credentials_release(data);
    }

    @JvmStatic
    @NotNull
    public static final Bundle toBundle$credentials_release(@NotNull String id, @NotNull String password) {
        return companion.toBundle$credentials_release(id, password);
    }

    public static final NavigationEvent companion = new NavigationEvent();
}
