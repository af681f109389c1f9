/*
 * Implements several unrelated callback interfaces in one object that holds an untyped target,
 * which each method casts to the type it needs: a profile-install receiver, a file descriptor, a
 * subscription screen, an extended floating action button, a login screen or an ad-closed state.
 * The cast is done on every call, so invoking a callback whose target is of another type throws
 * ClassCastException. The ad callbacks share the subscription screen's adLoaded flag, which gates
 * closing the screen and starting follow-up work until onAdDismissed clears it.
 */
package app.startup

import android.content.res.Configuration
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import app.ads.AdCallback
import app.ads4.SignUpUiState
import app.checks.Checks
import app.loginselect.LoginUserHandler
import app.loginselect.SignUpFailure
import app.loginselect.UpdateLoadingVisibility
import app.log.JsonLogger
import app.logging.logDebug
import app.logging.logTagFor
import app.output.OutputResolver
import app.scanner.DocumentScannerLauncher
import app.subscription.PaymentExitInterstitial
import app.subscription.SubscriptionRefreshAction
import app.tasks.AbortUploadContinuation
import app.tasks.AdClosedState
import app.tasks.BitmapMainThreadTask
import app.ui.compose.AppUtils
import app.ui.compose.WindowStyler
import app.viewability.OutputIndexMap
import app.viewability.StatusBuilder
import app.widget.ViewSizeProvider
import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.auth.FacebookAuthProvider
import java.io.IOException
import java.io.Serializable
import java.nio.channels.FileChannel
import java.util.StringTokenizer
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * target is null by default, and any method that casts it throws until it is set.
 */
class CallbackAdapter(var target : Any? = null) : ActivityRecordHandler,
    AdCallback,
    SignUpUiState,
    FacebookCallback<LoginResult>,
    ViewSizeProvider
{
    override fun onInstallResult(resultCode: Int, data: Serializable?) {
        // Unknown codes map to an empty message, so they are still logged but with no text.
        val descriptiveMessage: String =
            when (resultCode) {
                ProfileInstaller.RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
                ProfileInstaller.RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
                ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                ProfileInstaller.RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
                ProfileInstaller.RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
                ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
                ProfileInstaller.RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
                else -> ""
            }
        // Only these three failure codes go to the error log with data as the cause; for them data
        // must be null or a Throwable, or the cast throws.
        if (resultCode == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND ||
            resultCode == ProfileInstaller.RESULT_IO_EXCEPTION ||
            resultCode == ProfileInstaller.RESULT_PARSE_EXCEPTION
        ) {
            Log.e(
                "ProfileInstaller",
                descriptiveMessage,
                data as Throwable?
            )
        } else {
            Log.d("ProfileInstaller", descriptiveMessage)
        }
        (target as ProfileInstallReceiver).let{
            // The code is stored on the receiver after logging, for every code including unknown
            // ones.
            it.resultCode = resultCode
        }
    }

    override fun onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    // A stat size of -1 marks a descriptor that is not a regular file; it is closed before
    // throwing so it is not leaked. Otherwise the channel belongs to an auto-closing stream, so
    // closing that stream closes the descriptor.
    @Throws(IOException::class)
    override fun getChannel(): FileChannel {
        val pfd = target as ParcelFileDescriptor
        return if (pfd.statSize == -1L) {
            pfd.close()
            throw IllegalArgumentException("Not a file: $pfd")
        } else {
            ParcelFileDescriptor.AutoCloseInputStream(pfd).channel
        }
    }
    // The subscription screen is finished only when its adLoaded flag is set; otherwise the
    // failure is just logged.
    override fun onAdLoadFailed() {
        logDebug(logTagFor(this), "\u63d2\u5c4f\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25")
        (target as SubscriptionActivity).apply {
            if(adLoaded)
            {
                logDebug(logTagFor(this@CallbackAdapter), "\u7528\u6237\u9000\u51fa\u6a21\u5f0f\u4e0b\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25\uff0c\u76f4\u63a5\u5173\u95ed\u9875\u9762")
                finishSafely()
            }
        }
    }

    // If adLoaded is set the screen is finished first; in either case the flag is then cleared and
    // PaymentExitInterstitial is started in the screen's lifecycle scope.
    override fun onAdDismissed() {
        logDebug(logTagFor(this), "\u63d2\u5c4f\u5e7f\u544a\u5173\u95ed")
        (target as SubscriptionActivity).apply {
            if(adLoaded)
            {
                logDebug(logTagFor(this@CallbackAdapter), "\u5e7f\u544a\u5c55\u793a\u5b8c\u6210\uff0c\u5173\u95ed\u9875\u9762")
                finishSafely()
            }
            // Inside apply, this is the activity, so this line logs under the activity's tag, not
            // the adapter's.
            logDebug(logTagFor(this), "\u6e05\u7406\u5e7f\u544a\u8d44\u6e90")
            adLoaded = false
            lifecycleScope.launch {
                PaymentExitInterstitial(this@apply)
            }
        }
    }
    // Measured sizes are 0 until the button has been measured, so this and getWidth are meaningful
    // only after layout.
    override fun getHeight(): Int {
        val fab = target as ExtendedFloatingActionButton
        return fab.measuredHeight
    }

    // Returns new wrap-content params on each call, independent of target.
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getPaddingEnd(): Int {
        val fab = target as ExtendedFloatingActionButton
        return fab.extendedPaddingEnd
    }

    override fun getPaddingStart(): Int {
        val fab = target as ExtendedFloatingActionButton
        return fab.extendedPaddingStart
    }

    // Removes the collapsed padding from both sides and adds the extended paddings, for example
    // 200 - 2*16 + 20 + 24 = 212.
    override fun getWidth(): Int {
        val fab = target as ExtendedFloatingActionButton
        return fab.measuredWidth - 2 * fab.collapsedPadding + fab.extendedPaddingStart + fab.extendedPaddingEnd
    }

    // Cancellation only hides the loading state; no failure is reported.
    override fun onCancel() {
        logDebug("FaceBook", "FB_LOGIN Cancelled")
        val activity = target as LoginSelectActivity
        activity.let{
            it.viewModel.send(
                UpdateLoadingVisibility(
                    isLoading = false
                )
            )
        }
    }

    // The exception is forwarded both as the message and as the cause.
    override fun onError(error: FacebookException) {
        logDebug("FaceBook", "FB_LOGIN Error $error")
        (target as LoginSelectActivity).let{
            it.viewModel.send(
                SignUpFailure(
                    message = error.message, t = error
                )
            )
        }
    }

    // The access token becomes a Firebase credential that the login screen signs in with, and
    // LoginUserHandler receives the outcome.
    override fun onSuccess(result: LoginResult) {
        logDebug("FaceBook", "FB_LOGIN Success: token=$result")
        val accessToken = result.accessToken.token
        (target as LoginSelectActivity).apply{
            logTagFor(this)
            JsonLogger.logVerbose("handleFacebookAccessToken")
            val credential = FacebookAuthProvider.getCredential(accessToken)
            signInWithCredential(credential, LoginUserHandler(this, 2))
        }
    }


    // SubscriptionRefreshAction runs only when adLoaded is already set; a load with the flag clear
    // is just logged.
    override fun onAdLoaded() {
        logDebug(logTagFor(this), "\u63d2\u5c4f\u5e7f\u544a\u52a0\u8f7d\u6210\u529f")
        (target as SubscriptionActivity).apply {
            if(adLoaded)
            {
                lifecycleScope.launch {
                    SubscriptionRefreshAction(this@apply)
                }
            }
        }
    }

    override fun onAdShown() {
        logDebug(logTagFor(this), "\u63d2\u5c4f\u5e7f\u544a\u5c55\u793a\u6210\u529f")
    }

    // Each call builds a fresh task with a new AbortUploadContinuation and the target's map as
    // params.
    fun buildResponse() : BitmapMainThreadTask {
        val order = (target as AdClosedState).toMap()
        val continuation = AbortUploadContinuation()
        val task = BitmapMainThreadTask()
        // The map read from the target is passed to the check for being non-empty before it is stored
        // as the task's params.
        Checks.check(order.isNotEmpty())
        task.params = order
        task.continuation = continuation
        return task
    }

    companion object {
        /**
         * Splits on dots and parses each piece as an Int, so "1.2.3" gives [1, 2, 3].
         * StringTokenizer skips empty pieces, so "1..2" gives [1, 2] and "." gives an empty array.
         * An empty string or a non-numeric or out-of-range piece raises a RuntimeException,
         * rethrown as IllegalArgumentException carrying the input.
         */
        @JvmStatic
        fun parseVersion(version: String): IntArray {
            try {
                require(version.isNotEmpty()) { "Version string is empty" }
                val tokenizer = StringTokenizer(version, ".")
                val count = tokenizer.countTokens()
                val out = IntArray(count)
                for (i in 0 until count) {
                    out[i] = tokenizer.nextToken().toInt()
                }
                return out
            } catch (e: RuntimeException) {
                throw IllegalArgumentException("Unable to parse HTTP flags version string: `$version`", e)
            }
        }
    }

    // The noOutputDevice field is true only when the mapping entry for the resolved device
    // category is 1; a missing entry gives false.
    fun buildStatus(v: View?) : JSONObject {
        val status = StatusBuilder.create(0, 0, 0, 0)

        // Television UI mode selects the TV device category, anything else falls back to 2
        val uiModeManager = AppUtils.uiModeManager
        // A null UiModeManager gives a null mode type and so category 2.
        val modeType = uiModeManager?.currentModeType
        val deviceCategory =
            if (modeType != null &&
                modeType != Configuration.UI_MODE_TYPE_NORMAL &&
                modeType == Configuration.UI_MODE_TYPE_TELEVISION
            ) {
                DocumentScannerLauncher.tvCategory
            } else {
                2
            }


        val noOutputDevice: Boolean =
            when (OutputIndexMap.mapping[OutputResolver.resolve(deviceCategory)]) {
                1 -> true
                else -> false
            }

        // A JSONException is logged, not thrown, and the status is returned without the field.
        try {
            status.put("noOutputDevice", noOutputDevice)
        } catch (e: JSONException) {
            WindowStyler.logOmidError("Error with setting output device status", e)
        }
        return status
    }
}
