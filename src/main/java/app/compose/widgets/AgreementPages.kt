package app.compose.widgets

import android.content.Context
import app.browser.BrowserWebLauncher
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem

// The pages that the agreement text links to: their title and web address.
val SETTINGS_USER_AGREEMENT = R.string.user_agreement to "https://www.cloudvault.example/app_User_Agreement.html"
val SETTINGS_PRIVACY_POLICY = R.string.privacy_policy to "https://www.cloudvault.example/app_Privacy_and_Data_Policy.html"

/** Opens an agreement page (one of the pairs above) in the in-app browser. */
fun Context.navigate(page: Any) {
    val (title, url) = page as Pair<*, *>
    BrowserWebLauncher.startBrowserWebActivity(this, BrowserWebIntentItem(title = getString(title as Int), url = url as String))
}
