/*
 * Forwards every member to app.context.AppContextHolder, so the context, the last toast and the
 * navigation calls used in this package share that one app-wide state.
 */
package app.webview

import android.content.Context
import android.widget.Toast
import com.cloud.sophon.android.android.models.intent.IxlaRiaIntentItem
import com.cloud.sophon.android.android.models.intent.TransferIntentItem

/** The application Context and app-wide state under this package's name: see app.context.AppContextHolder. */
object AppContextHolder {
    val applicationContext: Context get() = app.context.AppContextHolder.applicationContext

    /**
     * Reads and writes go straight to the shared holder's lastToast, so a toast stored here is the
     * same one the other holders read.
     */
    var lastToast: Toast?
        get() = app.context.AppContextHolder.lastToast
        set(value) { app.context.AppContextHolder.lastToast = value }

    @JvmStatic
    fun openTransferManager(context: Context, item: TransferIntentItem) =
        app.context.AppContextHolder.openTransferManager(context, item)

    fun navigateToIxlaRiaList(context: Context, appLinkItem: IxlaRiaIntentItem) =
        app.context.AppContextHolder.navigateToIxlaRiaList(context, appLinkItem)
}
