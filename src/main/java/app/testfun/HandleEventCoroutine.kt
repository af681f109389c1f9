/*
 * Routes each event object delivered to the activity to one navigation or side effect. Scanner and
 * list events open their screens with the event's item. RefreshIntent sends a plain-text share
 * intent to the package found for Telegram's display name. SignUpUiState starts
 * DisposableScreenActivity, and ComposableLambdaSource loads a native ad tied to the activity.
 * Both share-failure paths log the message and replace the toast kept in AppContextHolder.
 */
package app.testfun

import app.ads4.NativeAdHolder
import android.content.Intent
import android.widget.Toast
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.testfun.DisposableScreenActivity
import com.cloud.sophon.android.android.activities.testfun.TestFunActivity
import com.cloud.sophon.android.android.models.enums.KnownApp
import common.AppContextHolder
import logger.Logger
import logtag.LogTag
import scanner.DocumentScannerLauncher
import app.share2.AppManager

class HandleEventCoroutine(private val activity: TestFunActivity) : suspend (Any) -> Unit {
    override suspend fun invoke(event: Any) {
        // The when has no else branch, so an event of any other type is silently dropped.
        when (event) {
            is NavigateToDocumentScannerActivity -> DocumentScannerLauncher.launch(activity, event.item)
            is NavigateToIxlaRiaListActivity -> AppContextHolder.openIxlaRiaList(activity, event.item)
            NavigationEvent.RefreshIntent -> {
                // Share a test link to Telegram, falling back to the known-app lookup for its package
                val displayName = KnownApp.TELEGRAM.displayName
                // The knownPackages entry is used first; KnownApp.knowApp is asked only when that
                // lookup returns null.
                val packageName = AppManager.knownPackages[displayName] ?: KnownApp.knowApp(displayName)
                // A null or blank package skips the share and shows the unknown-app message
                // instead.
                if (packageName != null && !packageName.isBlank()) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, "https://www.baidu.com")
                    intent.setPackage(packageName)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // startActivity throws when no activity in that package accepts the intent,
                    // and the catch turns that into a toast.
                    try {
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val message = activity.getString(R.string.app_share_error_exception, displayName)
                        LogTag.tag(AppManager)
                        Logger.debug("shareLinkToKnownApp $message")
                        // Cancelling the previously stored toast before showing and storing this
                        // one keeps repeated errors from queueing up.
                        AppContextHolder.toast?.cancel()
                        val toast = Toast.makeText(AppContextHolder.applicationContext, message, Toast.LENGTH_SHORT)
                        toast.show()
                        AppContextHolder.toast = toast
                    }
                } else {
                    val message = activity.getString(R.string.app_share_error_unknow_app, displayName)
                    LogTag.tag(AppManager)
                    Logger.debug("shareLinkToKnownApp $message")
                    AppContextHolder.toast?.cancel()
                    val toast = Toast.makeText(AppContextHolder.applicationContext, message, Toast.LENGTH_SHORT)
                    toast.show()
                    AppContextHolder.toast = toast
                }
            }
            is SignUpUiState -> activity.startActivity(Intent(activity, DisposableScreenActivity::class.java))
            is ComposableLambdaSource -> NativeAdHolder(activity).loadAd()
        }
    }
}
