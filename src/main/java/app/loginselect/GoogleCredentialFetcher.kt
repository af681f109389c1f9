/*
 * Runs Google sign-in through Credential Manager and hands the resulting ID token to Firebase. The
 * returned credential must be a CustomCredential of the Google ID token type. Its token is then
 * parsed and wrapped as a Firebase credential for the activity's signInWithCredential. Each failed
 * check sends a SignUpFailure to the view model and returns early. Exceptions from getCredential
 * itself are not caught here and reach the caller.
 */
package app.loginselect

import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.firebase.auth.GoogleAuthProvider

class GoogleCredentialFetcher(private val activity: LoginSelectActivity,
                              private val request: GetCredentialRequest)
{
suspend operator fun invoke()
{
   val result = activity.credentialManager.getCredential(request = request, context = activity)

    val credential = result.credential
    // A Google ID token arrives as a CustomCredential, so any other credential class ends the flow
    // here.
    if (credential !is CustomCredential) {
        activity.viewModel.handleIntent(SignUpFailure(activity.getString(R.string.login_select_unexpected_type_of_credential), null))
        return
    }

    if (credential.type != GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL)
    {
        activity.viewModel.handleIntent(SignUpFailure(activity.getString(R.string.login_selelct_unexpected_type_of_credential), null))
        return
    }

    val googleIdToken = try {
        GoogleIdTokenCredential.createFrom(credential.data).idToken
    } catch (e: GoogleIdTokenParsingException)
    {
        // The parse exception is passed as a format argument to the string resource, and the
        // SignUpFailure carries no throwable.
        activity.viewModel.handleIntent(SignUpFailure(activity.getString(R.string.login_select_third_id_token_fail, e), null))
        return
    }

    // This try covers building the Firebase credential and starting sign-in, and only the
    // exception's message is forwarded.
    try {
        val firebaseCredential = GoogleAuthProvider.getCredential(googleIdToken, null)
        activity.signInWithCredential(firebaseCredential, LoginUserHandler(activity, 1))
    }
    catch(e: Exception)
    {
        activity.viewModel.handleIntent(SignUpFailure(e.message, null))
    }
}
}
