package app.channel

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import app.h5.state.JsEventCallback
import app.h5.state.WebViewModel
import app.channel.settings.ChannelSettingsViewModel
import app.channel.settings.TalkTypeSelected
import app.channel.settings.ChannelErrorIntent
import app.log.LogTags
import app.channel.preview.PreviewAudioViewModel
import app.channel.preview.TalkSelect
import app.channel.preview.HideTalk
import app.preview.PreviewViewModel
import app.preview.PreviewTalkSelect
import app.preview.PreviewHideTalk
import pdfpreview.PdfPreviewViewModel
import app.pdf.PdfTalkSelect
import app.pdf.PdfHideTalk
import app.preview2.PreviewPlayerViewModel
import app.player.PlayerTalkSelect
import app.player.PlayerHideTalk
import app.mission.RewardGranted
import analytics.AnalyticsTracker
import app.lifecycle2.ServiceUtils
import search2.OnItemSelectedChange
import search2.SearchViewModel
import com.cloud.sophon.android.android.activities.mission.MissionCenterActivity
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
import io.ktor.client.engine.okhttp.b
import io.ktor.http.URLBuilder
import io.ktor.http.a
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.a
import kotlinx.coroutines.future.c
import okhttp3.Request
import kotlin.coroutines.CoroutineContext

/**
 * One Function2 backs many call sites. caseIndex picks the branch and fixes what target, p1 and p2
 * must be. A mismatched type fails with ClassCastException at the cast.
 */
class ChannelCallbackHandler(@JvmField val target: Any?, @JvmField val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        // The action intent is dispatched before AdClosedState, so the view model handles the
        // action before the close state arrives.
        0 -> run {
            ((target as ChannelListViewModel)).handleIntent(TalkSelect((p1 as DirectoryAddItem).labelResId, p2 as String))
            (target as ChannelListViewModel).handleIntent(CloseEvent)
            Unit
        }
        1 -> run {
            (target as WebViewModel).onJsEvent(JsEventCallback(p1 as String, p2 as Map<String, Any?>))
            Unit
        }
        2 -> run {
            (target as SearchViewModel).handleIntent(OnItemSelectedChange(p1 as DirectoryListViewItem, p2 as Boolean))
            Unit
        }
        3 -> (target as Request.Builder).b(p1 as String, p2 as String)
        4 -> (target as URLBuilder).a(p1 as String, p2 as List<String>)
        5 -> (target as SafeCollector<*>).a(p1 as Int, p2 as CoroutineContext.Element)
        // p1 is passed without a cast, and p2 may be null because it is only cast to Throwable?.
        6 -> (target as CompletableDeferred<Any?>).c(p1, p2 as Throwable?)
        // Selecting the talk comes before hiding it. Branches 9, 10, 11 and 23 keep the same
        // two-step order.
        7 -> run {
            ((target as PreviewAudioViewModel)).handleIntent(TalkSelect((p1 as Int)))
            (target as PreviewAudioViewModel).handleIntent(HideTalk.instance)
            Unit
        }
        // Each 5 px of vertical drag adds 1 to the value, and p1 is ignored. For example, 350 +
        // 100/5 = 370, which gives 10. Kotlin's % keeps the sign, so 10 - 20 gives -10 and the
        // value stays between -360 and 360.
        8 -> { val offsetChange = p2 as Offset; (target as MutableFloatState).floatValue = ((target as MutableFloatState).floatValue + offsetChange.y / 5) % 360f; Unit }
        9 -> run {
            ((target as PreviewViewModel)).handleIntent(PreviewTalkSelect((p1 as Int)))
            (target as PreviewViewModel).handleIntent(PreviewHideTalk.instance)
            Unit
        }
        10 -> run {
            ((target as PdfPreviewViewModel)).handleIntent(PdfTalkSelect((p1 as Int)))
            (target as PdfPreviewViewModel).handleIntent(PdfHideTalk.instance)
            Unit
        }
        11 -> run {
            ((target as PreviewPlayerViewModel)).handleIntent(PlayerTalkSelect((p1 as Int)))
            (target as PreviewPlayerViewModel).handleIntent(PlayerHideTalk.instance)
            Unit
        }
        // append adds values rather than replacing them. Calling this twice on the same builder
        // sends each key twice.
        12 -> run {
            (p1 as URLBuilder).parameters.append("scene", (target as ReceiveShareUserRequest2).scene)
            p1.parameters.append("shareId", (target as ReceiveShareUserRequest2).shareId)
            p1.parameters.append("message", (target as ReceiveShareUserRequest2).message)
            p1.parameters.append("hasChannel", (target as ReceiveShareUserRequest2).hasChannel)
        }
        13 -> run {
            (p1 as URLBuilder).parameters.append("conversationId", (target as MassageListRequest).conversationId)
            // Paged requests use the "pagePagination." prefix and send numbers as decimal strings.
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
        16 -> run {
            (p1 as URLBuilder).parameters.append("dirId", (target as ReceiveShareListRequest).dirId ?: "")
            p1.parameters.append("scene", (target as ReceiveShareListRequest).scene)
        }
        17 -> run {
            (p1 as URLBuilder).parameters.append("namespace", (target as BusinessConfigNetRequest).namespace)
        }
        18 -> run {
            (p1 as URLBuilder).parameters.append("scene", (target as PdfSignatureListRequest).serverSignatureType.scene.toString())
        }
        19 -> run {
            (p1 as URLBuilder).parameters.append("pagePagination.pageNum", (target as DecompressListRequestDto).page.toString())
            p1.parameters.append("pagePagination.pageSize", (target as DecompressListRequestDto).pageSize.toString())
        }
        20 -> run {
            (p1 as URLBuilder).parameters.append("archiveFileIdDotExt", (target as DirectoryCompressListRequestDto).fileId)
        }
        // Here target is the enum value itself, and its type number is sent as a string.
        21 -> run {
            (p1 as URLBuilder).parameters.append("productPlatform", (target as ProductPlatformType).type.toString())
        }
        22 -> run {
            (p1 as URLBuilder).parameters.append("pagePagination.pageNum", (target as RecycleBinListRequest).page.toString())
            p1.parameters.append("pagePagination.pageSize", (target as RecycleBinListRequest).pageSize.toString())
        }
        23 -> run {
            ((target as ChannelSettingsViewModel)).handleIntent(TalkTypeSelected((p1 as Int)))
            (target as ChannelSettingsViewModel).handleIntent(ChannelErrorIntent.instance)
            Unit
        }
        else -> run {
            // Every index not listed above, including negative ones, ends here and is cast to
            // MissionCenterActivity.
            ServiceUtils.logTagFor(LogTags.defaultTag)
            val adUnitId = (target as MissionCenterActivity).viewModel.adUnitId()
            // The tracking calls run before RewardGranted is dispatched.
            AnalyticsTracker.trackEvent(adUnitId)
            AnalyticsTracker.trackConversion(adUnitId)
            (target as MissionCenterActivity).viewModel.handleIntent(RewardGranted.instance)
            Unit
        }
    }
}
