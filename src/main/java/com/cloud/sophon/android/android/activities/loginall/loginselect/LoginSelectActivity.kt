/*
 * Offers the sign-in choices and drives Google sign-in through the Credential Manager, falling
 * back to the classic Google Sign-In intent when no credential exists. Like the plain login
 * activity, it seeds the view model from a SharedDataCache entry keyed by its class name and
 * removes that entry on destroy. Loading state and errors are reported by sending intents such as
 * UpdateLoadingVisibility and SignUpFailure to the view model. signInWithCredential exchanges a
 * credential with Firebase, which needs firebaseAuth set in onCreate first.
 */
package com.cloud.sophon.android.android.activities.loginall.loginselect

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.loginall.base.BaseLoginActivity
import com.cloud.sophon.android.android.models.intent.LoginSelectIntentItem
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.ktx.auth
import com.google.firebase.Firebase
import d.EdgeToEdgeHelper
import com.google.android.libraries.identity.googleid.GetGoogleIdOption as SignInWithGoogleOption
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialOption
import androidx.credentials.GetCredentialRequest as CredentialRequest
import androidx.credentials.GetPasswordOption as PasswordOption
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import androidx.credentials.exceptions.NoCredentialException as CredentialFallbackException
import androidx.credentials.exceptions.GetCredentialException
import app.loginselect.FacebookLoginCallback
import app.files.SharedDataCache
import app.subscription.CallbackDispatcher
import app.lifecycle2.LogTags
import app.loginselect.ActivityOnStart
import app.loginselect.GoogleCredentialFetcher
import app.loginselect.LifecycleStartedLauncher
import app.loginselect.LoginSelectScreen
import app.loginselect.LoginViewModel
import app.loginselect.checkRegion
import app.loginselect.SignUpFailure
import app.loginselect.UpdateLoadingVisibility
import app.log.AppLogger

class LoginSelectActivity: BaseLoginActivity() {
    val viewModel: LoginViewModel by viewModels()

    // launcher for the manual Google Sign-In flow
    val googleSignInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 1))

    val onBackPressedCallback = FacebookLoginCallback(this)

    lateinit var credentialManager: CredentialManager
    lateinit var firebaseAuth: FirebaseAuth
    var callbackManager: CallbackManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        }

        // already set the share id and password
        val data = SharedDataCache.cache[LoginSelectActivity::class.java.toString()] as? LoginSelectIntentItem
        if(data != null){
            viewModel.updateLoginSelectIntentItem(data)
        }

        credentialManager = CredentialManager.create(this)
        firebaseAuth = Firebase.auth

        lifecycleScope.launch {
            LifecycleStartedLauncher(this@LoginSelectActivity).launch()
        }
    }

    /**
     * Checks connectivity, then gives the Credential Manager 10 seconds to return a Google ID or a
     * saved password. A missing credential opens the classic Google Sign-In screen, and every
     * other failure ends as a SignUpFailure. An empty client ID makes require throw before the
     * try, so that error reaches the caller.
     */
    suspend fun navigateToGoogleLogin() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        // Only a network that exists and reports the INTERNET capability counts. In airplane mode
        // activeNetwork is null, so the failure is sent at once and no loading indicator is ever
        // shown.
        val hasInternet = activeNetwork != null &&
            connectivityManager.getNetworkCapabilities(activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        if (!hasInternet) {
            viewModel.handleIntent(SignUpFailure(getString(R.string.network_unavailable_message), null))
            return
        }

        val serverClientId = getString(R.string.default_web_client_id)
        require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
        val googleOption = SignInWithGoogleOption(serverClientId, null, false, null, null, false, true)
        try {
            // Google sign-in option plus saved passwords
            val credentialOptions = listOf<CredentialOption>(googleOption).toMutableList()
            credentialOptions.add(PasswordOption())
            val request = CredentialRequest(credentialOptions.toList(), null, false, null, false)
            viewModel.handleIntent(UpdateLoadingVisibility(true))
            // The block returns Unit, so null only means 10000 ms passed first. When the fetch
            // completes in time, this method does not hide the loading indicator.
            val result: Unit? = withTimeoutOrNull(10000L) {
                GoogleCredentialFetcher(this@LoginSelectActivity, request)()
            }
            if (result == null) {
                viewModel.handleIntent(UpdateLoadingVisibility(false))
                viewModel.handleIntent(SignUpFailure(getString(R.string.login_timeout_message), null))
            }
        } catch (e: GetCredentialException) {
            viewModel.handleIntent(UpdateLoadingVisibility(false))
            LogTags.tag(this)
            AppLogger.log("navigateToGoogleLogin GetCredentialException $e")
            e.printStackTrace()
            // NoCredentialException, aliased here, means no matching account or saved password was
            // found. Instead of an error, the user gets the classic sign-in screen, which asks for
            // an ID token for the same web client ID plus the email.
            if (e is CredentialFallbackException) {
                // fall back to the manual Google Sign-In
                LogTags.tag(this)
                val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build()
                val client = GoogleSignIn.getClient(this, options)
                googleSignInLauncher.launch(client.signInIntent)
            } else {
                // Other credential errors show the exception's own message, which may be null.
                viewModel.handleIntent(SignUpFailure(e.message, null))
            }
        } catch (e: Exception) {
            viewModel.handleIntent(UpdateLoadingVisibility(false))
            viewModel.handleIntent(SignUpFailure(getString(R.string.login_unknown_error, e.message), null))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SharedDataCache.removeData(LoginSelectActivity::class.java.toString())
    }

    /**
     * checkRegion runs on every resume; viewModelScope ties the job to the view model rather than
     * this activity, so it can outlive a stop or rotation.
     */
    override fun onResume() {
        super.onResume()

        with(viewModel){
            viewModelScope.launch {
                checkRegion()
            }
        }
    }

    @Composable
    override fun ProvideContent() {
        LoginSelectScreen(viewModel)
    }

    override fun onStart() {
        super.onStart()
        viewModel.handleIntent(ActivityOnStart.INSTANCE)
    }

    fun signInWithCredential(credential: AuthCredential, onSuccess: (FirebaseUser?) -> Any?) {
        firebaseAuth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // currentUser is nullable even after success, so onSuccess must accept null;
                    // its return value is ignored.
                    onSuccess(firebaseAuth.currentUser)
                } else {
                    // Invalid credentials get the localized auth_error text; any other failure
                    // shows the raw exception message, possibly null.
                    if (task.exception is FirebaseAuthInvalidCredentialsException) {
                        val authError = getString(R.string.auth_error)
                        viewModel.handleIntent(SignUpFailure(authError, null))
                    } else {
                        viewModel.handleIntent(SignUpFailure(task.exception?.message, null))
                    }
                }
            }
    }

}
