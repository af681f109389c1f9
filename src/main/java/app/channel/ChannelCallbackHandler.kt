/*
 * Routes many callbacks through one callable: each instance holds a receiver and a branch number,
 * and invoke casts the receiver and both arguments to the types that branch expects. Some branches
 * pass a user pick to a view model as a pair of intents. One adds a drag offset to a float state.
 * Most copy fields of a request object into a ktor URLBuilder as query parameters. The pair fixed
 * at construction decides the whole behaviour, so a receiver or argument of the wrong type throws
 * ClassCastException only when invoke runs.
 */
package app.channel

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import app.h5.state.JsEventCallback
import app.h5.state.WebViewModel
import app.channel.settings.ChannelSettingsViewModel
import app.channel.settings.TalkTypeSelected
import app.channel.settings.ChannelErrorIntent
import app.channel.preview.PreviewAudioViewModel
import app.channel.preview.TalkSelect as AudioTalkSelect
import app.channel.preview.HideTalk
import search2.OnItemSelectedChange
import search2.SearchViewModel
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ProductPlatformType
import com.cloud.sophon.android.models.requests.BusinessConfigNetRequest
import com.cloud.sophon.android.models.requests.HideListRequest
import com.cloud.sophon.android.models.requests.MassageListRequest
import com.cloud.sophon.android.models.requests.PdfSignatureListRequest
import com.cloud.sophon.android.models.requests.ReceiveShareListRequest
import com.cloud.sophon.android.models.requests.ReceiveShareUserRequest2
import com.cloud.sophon.android.models.requests.RecycleBinListRequest
import com.cloud.sophon.android.models.requests.UserThirdBindRequest
import com.cloud.sophon.android.models.requests.dto.DecompressListRequestDto
import com.cloud.sophon.android.models.requests.dto.DirectoryCompressListRequestDto
import io.ktor.http.URLBuilder

/**
 * target and caseIndex never change after construction. Branch numbers are not contiguous, and any
 * number without a branch makes invoke do nothing and return Unit.
 */
class ChannelCallbackHandler(@JvmField val target: Any?, @JvmField val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        // Sends the chosen label resource and the string as one intent, then CloseEvent, in that
        // order, to the same view model.
        0 -> run {
            ((target as ChannelListViewModel)).handleIntent(TalkSelect((p1 as DirectoryAddItem).labelResId, p2 as String))
            (target as ChannelListViewModel).handleIntent(CloseEvent)
            Unit
        }
        // The cast of p2 to Map cannot check key or value types at runtime, so a map holding wrong
        // types only fails later, when it is read.
        1 -> run {
            (target as WebViewModel).onJsEvent(JsEventCallback(p1 as String, p2 as Map<String, Any?>))
            Unit
        }
        2 -> run {
            (target as SearchViewModel).handleIntent(OnItemSelectedChange(p1 as DirectoryListViewItem, p2 as Boolean))
            Unit
        }
        // Selecting the talk comes before hiding it. Branch 23 keeps the same two-step order.
        7 -> run {
            ((target as PreviewAudioViewModel)).handleIntent(AudioTalkSelect((p1 as Int)))
            (target as PreviewAudioViewModel).handleIntent(HideTalk.INSTANCE)
            Unit
        }
        // Adds a fifth of the vertical drag to the value and wraps it at 360: 350 with a drag of
        // 75 gives 365, stored as 5. Kotlin's % keeps the sign of the dividend, so negative drags
        // can leave a negative value such as -10. p1 is ignored.
        8 -> { val offsetChange = p2 as Offset; (target as MutableFloatState).floatValue = ((target as MutableFloatState).floatValue + offsetChange.y / 5) % 360f; Unit }
        // Each query-building branch appends one parameter per request field. append adds a value
        // rather than replacing one, so running a branch twice on the same builder repeats every
        // name. p1 is smart-cast after its first cast, and p2 is unused.
        12 -> run {
            (p1 as URLBuilder).parameters.append("scene", (target as ReceiveShareUserRequest2).scene)
            p1.parameters.append("shareId", (target as ReceiveShareUserRequest2).shareId)
            p1.parameters.append("message", (target as ReceiveShareUserRequest2).message)
            p1.parameters.append("hasChannel", (target as ReceiveShareUserRequest2).hasChannel)
        }
        // Page number and page size go out as decimal strings under the pagePagination names, the
        // same pair that branches 15, 19 and 22 send.
        13 -> run {
            (p1 as URLBuilder).parameters.append("conversationId", (target as MassageListRequest).conversationId)
            p1.parameters.append("pagePagination.pageNum", (target as MassageListRequest).pageNum.toString())
            p1.parameters.append("pagePagination.pageSize", (target as MassageListRequest).pageSize.toString())
        }
        14 -> run {
            (p1 as URLBuilder).parameters.append("userId", (target as UserThirdBindRequest).userId)
            p1.parameters.append("platform", (target as UserThirdBindRequest).platform)
        }
        15 -> run {
            (p1 as URLBuilder).parameters.append("pagePagination.pageNum", (target as HideListRequest).page.toString())
            p1.parameters.append("pagePagination.pageSize", (target as HideListRequest).pageSize.toString())
        }
        // A null dirId is still sent, as an empty value, rather than left out.
        16 -> run {
            (p1 as URLBuilder).parameters.append("dirId", (target as ReceiveShareListRequest).dirId ?: "")
            p1.parameters.append("scene", (target as ReceiveShareListRequest).scene)
        }
        17 -> run {
            (p1 as URLBuilder).parameters.append("namespace", (target as BusinessConfigNetRequest).namespace)
        }
        // scene is read through serverSignatureType and sent as a string.
        18 -> run {
            (p1 as URLBuilder).parameters.append("scene", (target as PdfSignatureListRequest).serverSignatureType.scene.toString())
        }
        19 -> run {
            (p1 as URLBuilder).parameters.append("pagePagination.pageNum", (target as DecompressListRequestDto).page.toString())
            p1.parameters.append("pagePagination.pageSize", (target as DecompressListRequestDto).pageSize.toString())
        }
        // The fileId field is sent under the name archiveFileIdDotExt.
        20 -> run {
            (p1 as URLBuilder).parameters.append("archiveFileIdDotExt", (target as DirectoryCompressListRequestDto).fileId)
        }
        // Here the receiver is the platform enum itself, not a request object, and its type value
        // is sent.
        21 -> run {
            (p1 as URLBuilder).parameters.append("productPlatform", (target as ProductPlatformType).type.toString())
        }
        22 -> run {
            (p1 as URLBuilder).parameters.append("pagePagination.pageNum", (target as RecycleBinListRequest).page.toString())
            p1.parameters.append("pagePagination.pageSize", (target as RecycleBinListRequest).pageSize.toString())
        }
        // p1 must be a boxed Int; anything else throws before either intent is sent.
        23 -> run {
            ((target as ChannelSettingsViewModel)).handleIntent(TalkTypeSelected((p1 as Int)))
            (target as ChannelSettingsViewModel).handleIntent(ChannelErrorIntent)
            Unit
        }
        else -> Unit
    }
}
