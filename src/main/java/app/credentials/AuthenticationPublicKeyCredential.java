/*
 * Public-key credential for an authentication response. Its constructor hands a fixed type string
 * and the bundle to Credential, then rejects a response string that fails JsonValidator. The
 * static createFrom and toBundle methods delegate to one shared AppContextHolder companion.
 */
package app.credentials;

import android.os.Bundle;

import app.json.JsonException;
import app.json.JsonValidator;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class AuthenticationPublicKeyCredential extends Credential {

    public AuthenticationPublicKeyCredential(String _authenticationResponseJson, Bundle data) {
        super("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", data);
        // The check runs only after the super call, and the JSON string is only validated here,
        // never stored by this class.
        if (!JsonValidator.instance.isValidJSON(_authenticationResponseJson)) {
            throw new IllegalArgumentException("authenticationResponseJson must not be empty, and must be a valid JSON");
        }
    }

    @JvmStatic
    @NotNull
    public static final AuthenticationPublicKeyCredential createFrom$credentials_release(@NotNull Bundle data) throws JsonException {
        return companion.createFrom$credentials_release(data);
    }

    @JvmStatic
    @NotNull
    public static final Bundle toBundle$credentials_release(@NotNull String authenticationResponseJson) {
        return companion.toBundle$credentials_release(authenticationResponseJson);
    }

    public static final AppContextHolder companion = new AppContextHolder();
}
