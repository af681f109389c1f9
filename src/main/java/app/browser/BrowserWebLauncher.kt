/*
 * Starts the web browser screen and passes its optional launch item through a shared cache under a
 * fixed key instead of inside the intent.
 */
package app.browser

import android.content.Context
import android.content.Intent

import com.cloud.sophon.android.android.activities.browser.browser.BrowserWebActivity
import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem

import app.files.SharedDataCache

object BrowserWebLauncher {
    @JvmStatic
    fun startBrowserWebActivity(
        context: Context,
        intentItem: BrowserWebIntentItem?
    ) {
        val intent = Intent(
            context,
            BrowserWebActivity::class.java
        ).apply {
            // The item is handed over through the shared cache, not as an intent extra.
            intentItem?.let {
                // The item is cached before startActivity, so it is stored by the time the screen
                // is launched. A null intentItem leaves the cache untouched by this call.
                SharedDataCache.putData(
                    key = "extra_browser_intent_item_type",
                    data = it
                )
            }
        }
        context.startActivity(intent)
    }
}
