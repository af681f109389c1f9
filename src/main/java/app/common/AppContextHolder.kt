/*
 * Forwards this package's uses of the application Context, the shared toast, the activity-context
 * flags and the transfer-manager openers to app.context.AppContextHolder, so both names read and
 * write one set of state.
 */
package app.common

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import app.sheet.CreateFolderDialog
import com.cloud.sophon.android.android.models.intent.TransferIntentItem

/** The application Context and app-wide state under this package's name: see app.context.AppContextHolder. */
object AppContextHolder {
    val applicationContext: Context get() = app.context.AppContextHolder.applicationContext

    /**
     * Reads and writes pass through, so a toast stored here is the one app.context's showToast
     * cancels next.
     */
    var toast: Toast?
        get() = app.context.AppContextHolder.toast
        set(value) { app.context.AppContextHolder.toast = value }

    /**
     * All three read app.context's one useActivityBinder field, so they always agree.
     */
    val flag: Boolean get() = app.context.AppContextHolder.flag
    val enqueueWithActivity: Boolean get() = app.context.AppContextHolder.enqueueWithActivity
    val useActivityContext: Boolean get() = app.context.AppContextHolder.useActivityContext

    /**
     * Each opens TransferManagerActivity through openTransferManager, adding the new-task flag
     * when the context is not an Activity.
     */
    fun openTransfer(context: Context, item: TransferIntentItem) = app.context.AppContextHolder.openTransfer(context, item)
    fun openTransferPage(context: Context, item: TransferIntentItem) = app.context.AppContextHolder.openTransferPage(context, item)
    fun startTransferManager(context: Context, item: TransferIntentItem) =
        app.context.AppContextHolder.startTransferManager(context, item)

    /** A one-line text input sheet: the same sheet as the new-folder one. */
    @JvmStatic
    @Composable
    fun InputDialog(visible: Boolean, title: String, onAction: (String) -> Unit, onDismiss: () -> Unit) =
        CreateFolderDialog(visible, title, onAction, onDismiss)
}
