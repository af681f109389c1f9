/*
 * Contract for a credential backend: it reports whether it is available on the device, and handles
 * get and clear requests, each given a cancellation signal, an executor and a CredentialCallback
 * for the outcome.
 */
package app.credentials;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public interface CredentialProvider {
    boolean isAvailableOnDevice();

    void onClearCredential(ClearCredentialRequest clearCredentialRequest, CancellationSignal cancellationSignal, Executor executor, CredentialCallback cradlecallback);

    void onGetCredential(Context context, CredentialRequest credentialRequest, CancellationSignal cancellationSignal, Executor executor, CredentialCallback cradlecallback);
}
