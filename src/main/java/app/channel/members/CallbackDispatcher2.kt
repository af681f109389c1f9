/*
 * Packs twelve callback bodies into one no-argument function object. The case number picks the
 * body, and the two captured values are cast to the types that body expects, so caseId, target and
 * payload must be chosen together. Every path returns Unit, including unknown cases, which do
 * nothing. The work itself goes to a view model intent, a typed lambda or a state holder, so the
 * dispatcher keeps no state of its own.
 */
package app.channel.members

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ads4.WebViewHolder
import app.channel.CancelEvent
import app.channel.ChannelListViewModel
import app.directory2.DirectoryViewModel
import app.directory2.ListTypeChange
import app.evnonia.EvnoNiaViewModel
import app.evnonia.PdfExportMethodClick
import app.h5.state.JsEventCallback
import app.h5.state.MainH5Model
import app.h5.state.WebViewModel
import app.lifecycle2.ServiceUtils
import app.webview.TypefaceLoader
import com.cloud.sophon.android.android.activities.channel.ChannelActivity
import com.cloud.sophon.android.android.models.enums.PDFRecognizedOperationType
import com.cloud.sophon.android.android.models.enums.PDFScannerOperationType
import com.cloud.sophon.android.android.models.enums.PdfExportMethod
import com.cloud.sophon.android.android.models.views.BrowserMenuItem
import com.cloud.sophon.android.android.models.views.DecompressListViewItem
import com.cloud.sophon.android.android.models.views.PDFRecognizedOperationItem
import com.cloud.sophon.android.android.models.views.PDFScannerOperationItem
import com.cloud.sophon.android.android.models.views.RecognizerLanguageItem
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of several callbacks, selected by [caseId], on the captured [target] and [payload].
 */
class CallbackDispatcher2(val caseId: Int, val target: Any?, val payload: Any?) : () -> Any? {
    /**
     * The casts are unchecked: a value of the wrong type for its case fails only when invoke runs,
     * not when the object is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (caseId) {
            3 -> {
                // Whatever captureScreenshot passes to its callback goes unchanged to the payload
                // function.
                val callback = payload as (Any?) -> Unit
                (target as WebViewHolder).captureScreenshot { bitmap -> callback(bitmap) }
                Unit
            }
            4 -> {
                val item = payload as PDFRecognizedOperationItem
                // Only the operation type is passed on, not the whole item, unlike the
                // item-forwarding cases 5 and 6.
                val op = item.operationType
                (target as (PDFRecognizedOperationType) -> Unit).invoke(op)
            }
            5 -> {
                val item = payload as RecognizerLanguageItem
                (target as (RecognizerLanguageItem) -> Unit).invoke(item)
            }
            6 -> {
                val item = payload as BrowserMenuItem
                (target as (BrowserMenuItem) -> Unit).invoke(item)
            }
            7 -> {
                // The keyboard is hidden before the cancel intent reaches the view model.
                TypefaceLoader.hideSoftKeyboard(target as Context)
                (payload as ChannelListViewModel).handleIntent(CancelEvent)
                Unit
            }
            12 -> {
                val item = payload as PDFScannerOperationItem
                val op = item.operationType
                (target as (PDFScannerOperationType) -> Unit).invoke(op)
            }
            15 -> {
                val exportMethod = payload as PdfExportMethod
                (target as EvnoNiaViewModel).onIntent(PdfExportMethodClick(exportMethod))
                Unit
            }
            // A null target is allowed and clears the item held in the payload's state.
            17 -> {
                (payload as MutableState<DecompressListViewItem?>).value = target as DecompressListViewItem?
                Unit
            }
            19 -> {
                ServiceUtils.logTagFor(target as CoroutineScope)
                (payload as ChannelActivity).exitPage()
                Unit
            }
            20 -> {
                val state = payload as State<MainH5Model>
                // The URL is read when invoke runs, so the shared link reflects the current page
                // state, not the state when this object was built.
                val link = state.value.url
                (target as WebViewModel).onJsEvent(JsEventCallback("SHARE_LINK", mapOf("link" to link)))
                Unit
            }
            22 -> {
                (target as (TaskUploadListViewItem) -> Unit).invoke(payload as TaskUploadListViewItem)
            }
            27 -> {
                // Example: LIST becomes GRID, and any other value, GRID included, becomes LIST.
                val type = target as MainDirectoryListType
                // Switches between list and grid, with no analytics event.
                val newType = if (type == MainDirectoryListType.LIST) MainDirectoryListType.GRID else MainDirectoryListType.LIST
                (payload as DirectoryViewModel).handleIntent(ListTypeChange(newType))
                Unit
            }
            else -> Unit
        }
    }
}
