/*
 * Wraps a bundle under the fixed password credential type string without any validation. Its
 * static createFrom forwards to one shared ActionOpenSearch companion instance.
 */
package app.credentials;

import android.os.Bundle;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class PasswordCredentialBundle extends AudioProgressBarScopeUpdate {
    public PasswordCredentialBundle(Bundle data) {
        super("android.credentials.TYPE_PASSWORD_CREDENTIAL", data);
    }

    @JvmStatic
    @NotNull
    public static final PasswordCredentialBundle createFrom$credentials_release(@NotNull Bundle data) {
        return companion.createFrom$credentials_release(data);
    }

    public static final ActionOpenSearch companion = new ActionOpenSearch();
}
