/*
 * Supplies one value from the activity, chosen by which: 0 gives the factory, 1 the store, any
 * other value the creation extras.
 */
package app.web

import com.cloud.sophon.android.android.activities.webview.WebViewActivity

class ViewModelSource(private val activity: WebViewActivity, private val which: Int) : Function0<Any?> {

    override fun invoke(): Any? = when (which) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
