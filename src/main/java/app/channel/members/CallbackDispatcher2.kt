package app.channel.members

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ads4.WebViewHolder
import analytics.AnalyticsTracker
import app.browser.CallbackAdapter
import app.browser.model.SwipeState
import app.browser.model.SwipeStateFormatter
import app.browser.search.BrowserSearchViewModel
import app.browser.search.SubmitKeywordSearch
import app.channel.CancelEvent
import app.channel.ChannelListViewModel
import app.channel.create.ChannelEditViewModel
import app.channel.create.SubmitPasswordAction
import app.channel.join.ChannelViewModel
import app.channel.join.SubmitPassword
import app.common.SplitSettings
import app.common.XmlSerialField
import app.directory.DirectoryListViewModel
import app.directory.OnItemClick
import app.directory.OnShowListTypeChange
import app.directory2.DirectoryViewModel
import app.directory2.ListTypeChange
import app.evnonia.EvnoNiaViewModel
import app.evnonia.PdfExportMethodClick
import app.flags.ViewUtils
import app.flow.ChannelActionFlow
import app.format.ArchiveFileTransferContinuation
import app.format.ChannelActionLambda
import app.format.ChannelActionRequest
import app.format.ChannelDetailState
import app.format.Resolver
import app.h5.state.JsEventCallback
import app.h5.state.MainH5Model
import app.h5.state.WebViewModel
import app.home.HomeRefresh
import app.home.HomeViewModel
import app.image.ImageSource
import app.lifecycle2.ServiceUtils
import app.login.LoginHelper
import app.registry.ServiceKey
import app.session.SessionHolder
import signup.SignUpModel
import signup.SignUpViewModel
import signup.SubmitSignUp
import app.stream.SourceFactory
import app.stream.SourceInputStream
import app.text.TextFormatter
import app.tile.ImageInfo
import app.ui.screens.OnDeleteClickIntent
import app.ui.screens.TransferUnzipViewModel
import app.upload.OnDeleteClick
import app.upload.UploadListViewModel
import app.util.AppContextHolder
import com.cloud.sophon.android.android.activities.browser.search.BrowserSearchActivity
import com.cloud.sophon.android.android.activities.channel.ChannelActivity
import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import com.cloud.sophon.android.android.models.enums.PDFRecognizedOperationType
import com.cloud.sophon.android.android.models.enums.PDFScannerOperationType
import com.cloud.sophon.android.android.models.enums.PdfExportMethod
import com.cloud.sophon.android.android.models.views.BrowserMenuItem
import com.cloud.sophon.android.android.models.views.DecompressListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.PDFRecognizedOperationItem
import com.cloud.sophon.android.android.models.views.PDFScannerOperationItem
import com.cloud.sophon.android.android.models.views.RecognizerLanguageItem
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.descriptors.SerialKind
import kotlin.reflect.KClass

/**
 * Runs one of several callbacks, selected by [caseId], on the captured [target] and [payload].
 */
class CallbackDispatcher2(val caseId: Int, val target: Any?, val payload: Any?) : () -> Any? {
    /**
     * Each case casts target and payload to the types it expects, so a dispatcher built with the
     * wrong pair for its caseId throws ClassCastException only when invoked. Cases that only
     * perform side effects return Unit; the others return a value.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                val state = payload as State<ChannelMembersModel>
                val model = state.value
                // isOwner() is compared against 1, and a null channelInfo makes the comparison
                // false, so only owners get the dialog.
                if (model.channelInfo?.isOwner() == 1) {
                    (target as ActionSink)(ShowDirectoryOperationDialogTopAction)
                }
                Unit
            }
            1 -> {
                // Nothing is changed here; the case only builds a log line from the target label
                // and the current transform.
                val state = payload as SwipeState
                "ZoomableState. " + (target as String) + ". animated running. transform=" + SwipeStateFormatter.transformOf(state)
            }
            2 -> {
                val state = payload as State<SignUpModel>
                // The username is read when the callback runs, not when it was created, so the
                // latest typed value is submitted.
                val username = state.value.username
                (target as SignUpViewModel).handleIntent2(SubmitSignUp(username))
                Unit
            }
            3 -> {
                val callback = payload as (Any?) -> Unit
                (target as WebViewHolder).captureScreenshot(CallbackAdapter(callback, 0))
                Unit
            }
            4 -> {
                val item = payload as PDFRecognizedOperationItem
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
                ViewUtils.hideSoftKeyboard(target as Context)
                (payload as ChannelListViewModel).handleIntent(CancelEvent)
                Unit
            }
            // Runs the action when a session exists, otherwise opens the login screen
            8 -> {
                if (SessionHolder.current != null) {
                    (target as () -> Unit).invoke()
                } else {
                    LoginSelectActivity.DEFAULT_FLAG
                    LoginHelper.launchLogin(payload as Context)
                }
                Unit
            }
            9 -> {
                ServiceUtils.logTagFor(target as CoroutineScope)
                BrowserSearchActivity.STABLE_PARAMS
                (payload as BrowserSearchActivity).closeSearchPage()
                Unit
            }
            10 -> {
                AnalyticsTracker.logEvent("search_browser_page_search_execute", mapOf("content" to ""))
                ViewUtils.hideSoftKeyboard(target as Context)
                val action = SubmitKeywordSearch
                (payload as BrowserSearchViewModel).handleIntent3(action)
                Unit
            }
            11 -> {
                AnalyticsTracker.logEvent("share_page_preview_passcode_input", mapOf("content" to ""))
                val state = payload as MutableState<String>
                // The passcode is read at invocation time, so the value submitted is whatever the
                // field holds at that moment.
                val value = state.value
                (target as app.channel.join.ChannelViewModel).handleIntent2(SubmitPassword(value))
                Unit
            }
            12 -> {
                val item = payload as PDFScannerOperationItem
                val op = item.operationType
                (target as (PDFScannerOperationType) -> Unit).invoke(op)
            }
            // Toggles between list and grid layout
            13 -> {
                val type = target as MainDirectoryListType
                val newType = if (type == MainDirectoryListType.LIST) {
                    // Each event is named after the layout being left, not the one being switched
                    // to.
                    AnalyticsTracker.logEvent("switch_tableView_file_list", mapOf("content" to ""))
                    MainDirectoryListType.GRID
                } else {
                    AnalyticsTracker.logEvent("switch_collectionView_file_list", mapOf("content" to ""))
                    MainDirectoryListType.LIST
                }
                (payload as DirectoryListViewModel).handleIntent2(OnShowListTypeChange(newType))
                Unit
            }
            14 -> {
                AnalyticsTracker.logRecentListFileClick()
                (target as DirectoryListViewModel).handleIntent2(OnItemClick(payload as DirectoryListViewItem))
                Unit
            }
            15 -> {
                val exportMethod = payload as PdfExportMethod
                (target as EvnoNiaViewModel).onIntent(PdfExportMethodClick(exportMethod))
                Unit
            }
            16 -> {
                val state = target as MutableState<DecompressListViewItem?>
                // With no item selected the state is null and no delete intent is sent.
                state.value?.let { item ->
                    (payload as TransferUnzipViewModel).onIntent(OnDeleteClickIntent(item))
                }
                Unit
            }
            // Target may be null, so this same case both selects an item and clears the selection.
            17 -> {
                (payload as MutableState<DecompressListViewItem?>).value = target as DecompressListViewItem?
                Unit
            }
            18 -> {
                buildImageInfo(target as ImageInfo?, payload as ImageSource)
            }
            19 -> {
                ServiceUtils.logTagFor(target as CoroutineScope)
                ChannelActivity.pendingChannelItem
                (payload as ChannelActivity).exitPage()
                Unit
            }
            20 -> {
                val state = payload as State<MainH5Model>
                val link = state.value.url
                (target as WebViewModel).onJsEvent(JsEventCallback("SHARE_LINK", mapOf("link" to link)))
                Unit
            }
            21 -> {
                val state = target as MutableState<TaskUploadListViewItem?>
                val item = state.value
                // Mirrors case 16: a null selection sends nothing.
                item?.let { (payload as UploadListViewModel).handleIntent3(OnDeleteClick(it)) }
                Unit
            }
            22 -> {
                (target as (TaskUploadListViewItem) -> Unit).invoke(payload as TaskUploadListViewItem)
            }
            23 -> {
                val action = payload as ChannelActionLambda
                val request = action.request
                val text = action.text
                val detailState = target as ChannelDetailState
                // The flow is returned rather than collected here, so the caller decides when it
                // runs.
                ChannelActionFlow(ChannelActionRequest(detailState, request, text))
            }
            24 -> {
                val text = TextFormatter.format((target as ArchiveFileTransferContinuation).rawText())
                val delimiters = (payload as SplitSettings).delimiters
                // Adjacent delimiters produce empty strings in the result, and text containing no
                // delimiter yields a single-element list.
                text.split(*delimiters)
            }
            25 -> {
                listOf((target as ServiceKey) to (payload as KClass<*>))
            }
            26 -> {
                val state = payload as MutableState<Boolean>
                // The flag is set before the refresh intent, so the refreshing state is already
                // visible while HomeRefresh is handled.
                state.value = true
                (target as HomeViewModel).onIntent(HomeRefresh)
                Unit
            }
            27 -> {
                val type = target as MainDirectoryListType
                // Same toggle as case 13, but no analytics event is logged.
                val newType = if (type == MainDirectoryListType.LIST) MainDirectoryListType.GRID else MainDirectoryListType.LIST
                (payload as DirectoryViewModel).handleIntent2(ListTypeChange(newType))
                Unit
            }
            28 -> {
                AnalyticsTracker.logEvent("share_page_preview_passcode_input", mapOf("content" to ""))
                val state = payload as MutableState<String>
                val value = state.value
                (target as ChannelEditViewModel).handleIntent(SubmitPasswordAction(value))
                Unit
            }
            // Contextual descriptors use the configured fallback, others are resolved
            else -> {
                val element = target as XmlSerialField
                val config = element.config
                if (element.descriptor.kind == SerialKind.CONTEXTUAL) {
                    config.fallback
                } else {
                    // A new default is created from the provider on every call and then passed to
                    // the resolver.
                    val default = config.provider.create()
                    val resolver = payload as Resolver
                    resolver.resolve(default, element.descriptor)
                }
            }
        }
    }

    /** Returns [target] if present, otherwise reads the image bounds from [payload] and scales them. */
    private fun buildImageInfo(target: ImageInfo?, payload: ImageSource): ImageInfo {
        // An already known ImageInfo is returned as is, so the stream is opened only when no info
        // exists yet.
        if (target != null) return target

        val state = payload.state
        val image = payload.source

        // With inJustDecodeBounds set, decodeStream allocates no pixels. It only fills outWidth,
        // outHeight and outMimeType, and sets outWidth to -1 when the data cannot be decoded.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        val myStream = SourceFactory.create(image.createFlow())
        // use closes the stream even when decoding throws.
        SourceInputStream(myStream, 1).use { stream ->
            BitmapFactory.decodeStream(stream, null as android.graphics.Rect?, bounds)
        }

        // Stays empty when the format is not recognised and outMimeType is null.
        var mimeType = ""
        bounds.outMimeType?.let { m ->
            mimeType = m
        }
        // The raw bounds are packed into one value first, because scaleSize takes the packed size
        // together with the current scale.
        val srcSize = AppContextHolder.packSize(bounds.outWidth, bounds.outHeight)
        val size = AppContextHolder.scaleSize(state.value.scale, srcSize)
        return ImageInfo(size, mimeType)
    }

}
