// Stand-in for androidx.credentials:credentials-play-services-auth, the Google account provider of Credential
// Manager (it needs play-services-auth 21 and Google Play services, neither of which can be had here). The manifest
// registers it the way the real library does (CredentialProviderMetadataHolder's meta-data), and the served
// androidx.credentials loads it on devices before Android 14. For a Google ID option it hands back a Google ID token
// credential of the Google account signed in on this device (deviceAccount, null until a test sets it); by the
// sign-in stand-ins' convention the ID token is that account's e-mail (stubs/sdk/com/google/firebase/auth/FirebaseAuth.kt).
// With no account, or for any other option, it answers NoCredentialException, as the real provider does.
package androidx.credentials.playservices

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor

class CredentialProviderPlayServicesImpl(context: Context) : CredentialProvider {

    override fun isAvailableOnDevice(): Boolean = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val account = deviceAccount
        val wantsGoogle = request.credentialOptions.any { it is GetGoogleIdOption || it is GetSignInWithGoogleOption }
        executor.execute {
            if (account != null && wantsGoogle) {
                val credential = GoogleIdTokenCredential.Builder().setId(account).setIdToken(account).build()
                callback.onResult(GetCredentialResponse(credential))
            } else {
                callback.onError(NoCredentialException("No credentials available"))
            }
        }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException("Saving credentials is not supported")) }
    }

    // The provider keeps no sign-in state of its own, so clearing always succeeds.
    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        executor.execute { callback.onResult(null) }
    }

    companion object {
        /** The e-mail of the Google account signed in on this device; null: none. */
        @JvmStatic
        var deviceAccount: String? = null
    }
}
