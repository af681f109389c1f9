/*
 * Forwards the context, the application, the test-mode flag and toasts to
 * app.context.AppContextHolder. It also adds one composable that draws the verification-code
 * screen for a given view model through WindowStyler.
 */
package appcontext

import android.app.Application
import android.content.Context
import androidx.compose.runtime.Composable
import app.ui.compose.WindowStyler
import app.verification.VerificationViewModel

/** The application Context and app-wide state under this package's name: see app.context.AppContextHolder. */
object AppContextHolder {
    /**
     * The JVM getter is renamed contextValue because the default getContext() would clash with the
     * getContext() function below, which has the same JVM signature.
     */
    @get:JvmName("contextValue") val context: Context get() = app.context.AppContextHolder.context

    fun application(): Application = app.context.AppContextHolder.application()

    fun getContext(): Context = app.context.AppContextHolder.getContext()

    val isTestMode: Boolean get() = app.context.AppContextHolder.isTestMode

    fun showToast(message: CharSequence) = app.context.AppContextHolder.showToast(message)

    /** The verification-code screen. */
    @JvmStatic
    @Composable
    fun verificationScreen(viewModel: VerificationViewModel) = WindowStyler.VerificationCodeScreen(viewModel)
}
