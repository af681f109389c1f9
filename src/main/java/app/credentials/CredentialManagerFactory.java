/*
 * Obtains a CredentialManager for a context by delegating to AdClosedState's shared instance.
 */
package app.credentials;

import android.content.Context;

public abstract class CredentialManagerFactory {
    public static CredentialManager createCredentialManager(Context baseContext) {
        return AdClosedState.instance.create(baseContext);
    }
}
