package app.navigation

import android.content.Context
import com.cloud.sophon.android.android.models.intent.TransferIntentItem

/** The app-wide helpers under this package's name: see app.context.AppContextHolder. */
object AppContextHolder {
    @JvmStatic
    fun openTransferManager(context: Context, item: TransferIntentItem) =
        app.context.AppContextHolder.openTransferManager(context, item)
}
