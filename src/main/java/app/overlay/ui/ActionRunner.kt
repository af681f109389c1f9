/*
 * Turns a no-argument call into one action chosen by kind, so UI code can hand a ready-made click
 * handler to a composable or listener. Each branch casts owner and state to the pair its comment
 * names, then either sends an intent to a view model, calls a callback, flips a state value,
 * starts or closes an activity, or builds a result value. The kind and the owner/state pair must
 * match, because a wrong pair only fails when the handler runs. Kinds outside 0 to 28 fall through
 * to the final branch.
 */
package app.overlay.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import melmelor.MelmeLorModel
import melmelor.RegisterViewModel
import melmelor.SubmitMelmeLor
import analytics.AnalyticsTracker
import app.ads4.AdLifecycleListener
import app.channel.preview2.DetailChannelBaseModel
import app.directory3.DirectoryOperationModel
import app.directory3.DirectoryViewModel
import app.directory3.GetBackendProductList4
import app.directory3.NavigationToBotSave
import app.galtefen.DirectoryListViewModel
import app.galtefen.OnItemClick as DirectoryOnItemClick
import app.editpdf.ModeEvent
import app.editpdf.OverlayEditViewModel
import app.files.SharedDataCache
import app.introductory.IntroductoryViewModel
import app.introductory.NavigateToNextPage
import app.newuser.NewUserViewModel
import app.newuser.OnboardingStep
import app.newuser.featureCategoryOf
import pdfpreview.PdfPreviewViewModel
import pdfpreview.SelectPreviewItem
import app.lorbera.OnDeleteClick
import app.lorbera.OnItemClick
import app.lorbera.LorbeRaViewModel
import app.share.ShareViewModel
import app.share.SubmitPasswordEvent
import app.ixlaria.OnDirectoryItemClick
import app.ixlaria.ReceiveShareViewModel
import app.ixlaria.ShowListTypeChange
import callback.ArrayCallback
import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity
import com.cloud.sophon.android.android.activities.channel.detail.save.SaveActivity
import com.cloud.sophon.android.android.activities.brinevan.BrineVanListActivity
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.activities.ixlaria.IxlaRiaListActivity
import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity
import com.cloud.sophon.android.android.models.enums.PDFMenuType
import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.DirectoryStackIntentItem
import com.cloud.sophon.android.android.models.intent.GridItemData
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.android.models.views.OverlayStatusItem
import com.cloud.sophon.android.android.models.views.ReportReasonItem
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.results.GuidePageDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.JsonNamesMapKt
import shared.SharedManager

/**
 *  【文件】:ActionRunner.kt
 *  【作用】:按 kind 分派的无参回调，多数用于把用户点击转成 Action
 *  【结构】:按钮点击 → Action → ViewModel → UI 更新
 */
//owner 和 state 的类型随 kind 而不同，可以是字符串、ViewModel、Activity、State、回调函数、序列化器等
class ActionRunner(
    private val kind: Int,
    private val owner: Any?,
    private val state: Any?,
) : () -> Any? {
    /**
     * This constructor fixes kind 2, pairing a nullable selected-item state with
     * LorbeRaViewModel.
     */
    constructor(state: MutableState<DirectoryListViewItem?>, owner: LorbeRaViewModel) :
            this(2, owner, state)

    /**
     * The result is whatever the chosen branch yields. Branches that end in Unit always return
     * Unit, kinds 25 and 26 return a String, and the rest return what their last call returns. A
     * cast to a plain class throws ClassCastException on a mismatch, but a generic cast such as
     * MutableState<Boolean> only checks the outer type, so a wrong type argument fails later, when
     * the value is read.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // owner is the editor's view model, state is MutableState<Boolean>
            val editPdfViewModel = owner as OverlayEditViewModel
            // The mode event goes to the view model before the local flag flips, so the view model
            // sees the change first. The flag then simply inverts, for example false becomes true.
            editPdfViewModel.onIntent(ModeEvent)
            val state = state as MutableState<Boolean>
            state.value = !state.value
        }

        1 -> {
            // owner is (OverlayStatusItem) -> Unit, state is State<OverlayStatusItem>
            val state = state as State<OverlayStatusItem>
            // The flag is flipped on the existing item object; state.value itself is not replaced.
            state.value.isShowOverlayMenu = !state.value.isShowOverlayMenu
            // The item is read after the toggle, so the callback receives the same object with the
            // flag already inverted.
            val values = state.value
            (owner as (OverlayStatusItem) -> Unit).invoke(values)
        }

        2 -> {
            // owner is (LorbeRaViewModel), state is MutableState<DirectoryListViewItem?>
            val state = state as MutableState<DirectoryListViewItem?>
            // If no item is selected (null), nothing is dispatched. The explicit Unit below makes
            // both paths return Unit.
            state.value?.let { (owner as LorbeRaViewModel).onIntent(OnDeleteClick(it)) }
            Unit
        }

        3 -> {
            // owner is (LorbeRaViewModel), state is DirectoryListViewItem
            val state = state as DirectoryListViewItem
            (owner as LorbeRaViewModel).onIntent(OnItemClick(state))
        }

        4 -> {
            // owner is (DirectoryStackViewItem) -> Unit, state is DirectoryStackViewItem
            (owner as (DirectoryStackViewItem) -> Unit).invoke(state as DirectoryStackViewItem)
        }

        5 -> {
            // owner is CoroutineScope, state is IxlaRiaListActivity
            SharedManager.logTagFor(owner as CoroutineScope)
            // The scope is passed to SharedManager.logTagFor before the activity is finished.
            // Kinds 14, 23 and 28 follow the same order.
            val state = state as IxlaRiaListActivity
            state.finishToMain()
        }

        6 -> {
            // owner is MainDirectoryListType, state is ReceiveShareViewModel
            val nextType = if (owner == MainDirectoryListType.LIST) {
                MainDirectoryListType.GRID
            } else {
                MainDirectoryListType.LIST
            }
            val showListTypeChange = ShowListTypeChange(nextType)
            (state as ReceiveShareViewModel).handleIntent(showListTypeChange)
        }

        7 -> {
            // owner is ReceiveShareViewModel, state is DirectoryListViewItem
            val directoryItem = state as DirectoryListViewItem
            val onDirectoryItemClick = OnDirectoryItemClick(directoryItem)
            (owner as ReceiveShareViewModel).handleIntent(onDirectoryItemClick)
        }

        8 -> {
            // owner is DirectoryOperationActivity, state is DirectoryStackIntentItem
            val stackIntentItem = state as DirectoryStackIntentItem
            // The conversion may yield null, which the ?.let below allows for.
            val intentItem = DirectoryIntentItem.fromDirectoryStackIntentItem(stackIntentItem)
            val activity = owner as DirectoryOperationActivity
            val intent = Intent(activity, BrineVanListActivity::class.java)
            // The item is handed over through SharedDataCache under this key rather than as an
            // intent extra. It is stored before startActivity, so it is in place when the next
            // screen reads it. If the conversion gave null, nothing is stored, but the activity
            // still starts.
            intentItem?.let { SharedDataCache.put(it, "extra_directory_intent_item") }
            activity.startActivity(intent)
        }

        9 -> {
            // owner is (DirectoryViewModel), state is State<DirectoryOperationModel>
            val state = state as State<DirectoryOperationModel>
            val value = state.value
            // The valid URLs are joined one per line, so ["a", "b"] becomes "a\nb". An empty list
            // sends an empty string.
            val joinText = value.checkLinkDialogValidUrls.joinToString("\n")
            (owner as DirectoryViewModel).handleIntent(NavigationToBotSave(joinText))
        }

        10 -> {
            // owner is (ReportReasonItem) -> Unit, state is ReportReasonItem
            (owner as (ReportReasonItem) -> Unit).invoke(state as ReportReasonItem)
        }

        11 -> {
            // owner is PdfPreviewViewModel, state is State<DetailChannelBaseModel>
            val state = state as State<DetailChannelBaseModel>
            val value = state.value
            val previewItem = value.currentItem
            // currentItem must be non-null here; if it is null, this throws NullPointerException
            // before any intent is sent.
            previewItem!!
            val selectPreviewItem = SelectPreviewItem(previewItem)
            (owner as PdfPreviewViewModel).handleIntent(selectPreviewItem)
        }

        12 -> {
            // owner is (ShareExpirationType) -> Unit, state is ShareExpirationType
            (owner as (ShareExpirationType) -> Unit).invoke(state as ShareExpirationType)
        }

        13 -> {
            // owner is DirectoryViewModel?, state is MutableState<Boolean>
            val state = state as MutableState<Boolean>
            // The boolean state is overwritten with the result of shouldShowRetainGuide on every
            // call. The product-list request below is sent only when that result is true, and a
            // null owner skips it silently.
            state.value = AdLifecycleListener.placeholder.getRemainingCountdownSeconds().shouldShowRetainGuide()
            if (state.value) {
                (owner as DirectoryViewModel?)?.handleIntent(
                    GetBackendProductList4(2)
                )
            }
            Unit
        }

        14 -> {
            // owner is CoroutineScope, state is PreviewVideoChannelActivity
            SharedManager.logTagFor(owner as CoroutineScope)
            val state = state as PreviewVideoChannelActivity
            state.finishPage()
        }

        15 -> {
            // owner is DirectoryListViewModel, state is DirectoryListViewItem
            val directoryItem = state as DirectoryListViewItem
            val onItemClick = DirectoryOnItemClick(directoryItem)
            (owner as DirectoryListViewModel).handleIntent(onItemClick)
        }

        16 -> {
            // owner is ArrayCallback, state is Array<String>
            (owner as ArrayCallback).onResult(state as Array<String?>)
        }

        17 -> {
            // owner is ShareViewModel, state is MutableState<String>
            AnalyticsTracker.logEvent("share_page_preview_passcode_input", mapOf("content" to ""))
            val state = state as MutableState<String?>
            (owner as ShareViewModel).handleIntent(SubmitPasswordEvent(state.value))
        }

        18 -> {
            // owner is String, state is SealedClassSerializer<*>
            val descriptor = owner as String
            val serializer = state as SealedClassSerializer<*>
            SealedClassSerializer.e(descriptor, serializer)
        }

        19 -> {
            // owner is IntroductoryViewModel, state is PagerState
            val index = (state as PagerState).currentPage
            val navigateAction = NavigateToNextPage(index)
            (owner as IntroductoryViewModel).navigateToNextPage(navigateAction)
        }

        20 -> {
            // owner is GuidePageDatabase, state is NewUserViewModel
            val featureCategory = (owner as GuidePageDatabase).name.featureCategoryOf()
            // The event name is built from the category name in lower case; a category named SCAN
            // would log "scan_newuser_page1_click_exit".
            val pageName = featureCategory.name.lowercase()
            AnalyticsTracker.logEvent("${pageName}_newuser_page1_click_exit", mapOf("content" to ""))
            (state as NewUserViewModel).handleIntent(OnboardingStep)
        }

        21 -> EnumSerializer.c(owner as EnumSerializer<*>, state as String)

        22 -> {
            // owner is String, state is ObjectSerializer<*>
            val serializer = state as ObjectSerializer<*>
            ObjectSerializer.d(owner as String, serializer)
        }

        23 -> {
            // owner is CoroutineScope, state is SaveActivity
            SharedManager.logTagFor(owner as CoroutineScope)
            val state = state as SaveActivity
            state.closePage()
        }

        24 -> {
            // owner is GridItemData, state is (PDFMenuType) -> Unit
            val gridItemData = owner as GridItemData
            // The menu callback runs only for items whose isUsed is true; otherwise the click does
            // nothing and the branch returns Unit.
            if (gridItemData.isUsed) {
                val pdfMenuType = gridItemData.gridType
                val action = state as (PDFMenuType) -> Unit
                action.invoke(pdfMenuType)
            }
            Unit
        }

        25 -> {
            // owner is Drawable, state is Any?
            val drawable = owner as Drawable
            // Nothing is called here; the text built from the drawable and the model is itself the
            // return value.
            val model = state
            "GlideZoomAsyncImage. onResourceReady. resource=$drawable. model='$model'"
        }

        26 -> {
            // owner is eg.n_2, state is vf.f_2
            val tile = owner as eg.n_2
            val listener = state as vf.f_2
            "GlideZoomAsyncImage. ${tile.a}. model='${listener.e}'"
        }

        27 -> {
            // owner is RegisterViewModel, state is State<MelmeLorModel>
            val state = state as State<MelmeLorModel>
            val model = state.value
            // The username comes from the model snapshot at click time, so later edits are not
            // included.
            val username = model.username
            (owner as RegisterViewModel).handleIntent(SubmitMelmeLor(username))
        }
        28 -> {
                SharedManager.logTagFor(owner as CoroutineScope)
                val state = state as SubscriptionActivity
                // The scope is logged first, then the subscription screen is closed through
                // finishSafely.
                state.finishSafely()
        }

        else -> JsonNamesMapKt.a(owner as SerialDescriptor, state as Json)
    }
}
