/*
 * Public-key credential for a registration response. The constructor passes a fixed type string
 * and the bundle to AudioProgressBarScopeUpdate, then throws IllegalArgumentException when the
 * JSON fails JsonValidator. The static createFrom and toBundle methods delegate to one shared
 * ComposableLambdaSource companion.
 */
package app.credentials;

import android.os.Bundle;

import app.json.JsonException;
import app.json.JsonValidator;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class PublicKeyCredential extends AudioProgressBarScopeUpdate {
    public PublicKeyCredential(String _registrationResponseJson, Bundle data) {
        super("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", data);
        // The string is only validated here; this class does not store it.
        if (!JsonValidator.instance.isValidJSON(_registrationResponseJson)) {
            throw new IllegalArgumentException("registrationResponseJson must not be empty, and must be a valid JSON");
        }
    }

    @JvmStatic
    @NotNull
    public static final PublicKeyCredential createFrom$credentials_release(@NotNull Bundle data) throws JsonException {
        return companion.createFrom$credentials_release(data);
    }

    @JvmStatic
    @NotNull
    public static final Bundle toBundle$credentials_release(@NotNull String registrationResponseJson) {
        return companion.toBundle$credentials_release(registrationResponseJson);
    }

    public static final ComposableLambdaSource companion = new ComposableLambdaSource();
}
