/*
 * Implements a three-argument function whose behaviour is chosen by kind, so one class can serve
 * as eight different composable bodies. Kinds 0 and 5 draw a landscape speed panel. Kinds 1, 2, 4
 * and 6 draw lazy-list items, kind 3 forwards to an image processor, and any other kind draws one
 * PDF page. Every call expects the composer as p2 and the change mask as p3. p1 is a scope, the
 * holder for kind 3, or the page index for the last kind. The two captured values are cast
 * differently for each kind, so a caller must pair kind with matching objects or a
 * ClassCastException is thrown.
 */
package app.compose.player

import android.graphics.BitmapFactory
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.actions.ActionDispatcher
import app.compose.ImageProcessor
import app.compose.lists.MainPdfItemView
import app.home.FileListActions
import app.home.HomeItemClickHandler
import app.home.HomeViewModel
import app.home.MainHomeModel
import app.home.recentFileTitleView
import app.home2.MainHomeSearchBar
import app.log.JsonLogger
import app.pdf.MainPdfModel
import app.pdf.PdfMenuViewModel
import app.player.ui.PlayerSpeedViewLandscape
import app.preview.PreviewVideoModel
import app.preview.PreviewVideoViewModel
import app.preview2.PlayerEventHandler
import app.preview2.PreviewPlayerViewModel
import app.preview2.PreviewVideoChannelModel
import app.theme.AppColors
import app.util3.LoadBitmapSize
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed
import com.cloud.sophon.android.android.models.views.FragPdfItem
import feedback.ImagePickerItem
import image.requestStoragePermissions
import kotlinx.coroutines.CoroutineScope
import pdf.overlay.CallbackDispatcher
import scopes.BoxScopeHelper
import ui.animation.AnimatableHolder
import uihelpers.ComposerGroups

/**
 * 按 kind 分派的可组合内容 Lambda 封装类
 * 覆盖视频倍速面板、首页列表项、图片分页、反馈图片选择、PDF 列表与 PDF 页面预览
 */
class ScreenContentLambda(
    val kind: Int,
    val capturedState1: Any?,
    val capturedState2: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The unchecked casts are needed because remembered slot values come back as Any? and are cast
     * to lambda types whose generic parameters cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The result of the when is returned unchanged, and only the final branch yields something
        // other than Unit.
        val value = when (kind) {
            0 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Each traceEventStart runs only while a trace is in progress and is matched by
                // the traceEventEnd at the end of the same branch, so any early exit added in
                // between must also end the trace.
                if (isTraceInProgress()) {
                    traceEventStart(95119187, changed, -1,
                        "com.cloud.sophon.android.android.activities.preview.video.exoplayer.CustomVideoPlayerViewLandscape.<anonymous>.<anonymous> (CustomVideoPlayerViewLandscape.kt:178)")
                }
                // Reading State.value during composition subscribes this body to the model, so a
                // new speed makes it run again.
                val currentSpeed = ((capturedState2 as State<*>).value as PreviewVideoModel).currentSpeed
                // The replace group wraps only the remember step. Every startReplaceGroup here
                // must be paired with its endReplaceGroup before the panel is composed, or the
                // composer's slots fall out of step.
                composer.startReplaceGroup(197869454)
                val viewModel = capturedState1 as PreviewVideoViewModel
                val changedInstance = composer.changedInstance(viewModel)
                // rememberedValue yields Composer.Empty on first composition. Together with
                // changedInstance, the speed callback is rebuilt whenever a different view model
                // instance is captured, so it never keeps a stale one.
                var remembered = composer.rememberedValue()
                if (changedInstance || remembered == Composer.Empty) {
                    remembered = AudioProgressBarScopeUpdate(viewModel, 1)
                    composer.updateRememberedValue(remembered)
                }
                val onSpeedChange = remembered as (PlaybackSpeed) -> Unit
                composer.endReplaceGroup()
                PlayerSpeedViewLandscape(null, currentSpeed, onSpeedChange, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            1 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The body is skipped only when bit 0 of changed is clear, bit 4 is set and the
                // composer allows skipping. For example, changed = 16 gives 16 and 0x11 = 16, so
                // it may skip, while changed = 17 gives 17 and the item is always composed.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1397634229, changed, -1,
                            "com.cloud.sophon.android.android.activities.main.home.FileListView.<anonymous>.<anonymous>.<anonymous> (MainHomeScreen.kt:247)")
                    }
                    // Here the captured roles are the reverse of kind 2: capturedState1 is the
                    // colors and capturedState2 the view model.
                    composer.startReplaceGroup(-199216388)
                    val viewModel = capturedState2 as HomeViewModel
                    val changedInstance = composer.changedInstance(viewModel)
                    var remembered = composer.rememberedValue()
                    if (changedInstance || remembered == Composer.Empty) {
                        remembered = FileListActions(viewModel, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    val callback = remembered as () -> Unit
                    composer.endReplaceGroup()
                    MainHomeSearchBar(capturedState1 as AppColors, callback, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            2 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1753650451, changed, -1,
                            "com.cloud.sophon.android.android.activities.main.home.FileListView.<anonymous>.<anonymous>.<anonymous> (MainHomeScreen.kt:396)")
                    }
                    // The model is read before the callbacks are built, which subscribes this item
                    // to changes of the home state.
                    val state = (capturedState2 as State<*>).value as MainHomeModel
                    // Each of the four callbacks has its own replace group and slot, and each is
                    // rebuilt on its own when the view model instance changes.
                    composer.startReplaceGroup(-199003650)
                    val viewModel = capturedState1 as HomeViewModel
                    val changedInstance = composer.changedInstance(viewModel)
                    var rememberedDoc = composer.rememberedValue()
                    if (changedInstance || rememberedDoc == Composer.Empty) {
                        rememberedDoc = FileListActions(viewModel, 3)
                        composer.updateRememberedValue(rememberedDoc)
                    }
                    val onDocClick = rememberedDoc as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-198999708)
                    val changedInstance1 = composer.changedInstance(viewModel)
                    var rememberedImg = composer.rememberedValue()
                    if (changedInstance1 || rememberedImg == Composer.Empty) {
                        rememberedImg = FileListActions(viewModel, 4)
                        composer.updateRememberedValue(rememberedImg)
                    }
                    val onImgClick = rememberedImg as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-198996192)
                    val changedInstance2 = composer.changedInstance(viewModel)
                    var rememberedFile = composer.rememberedValue()
                    if (changedInstance2 || rememberedFile == Composer.Empty) {
                        rememberedFile = FileListActions(viewModel, 5)
                        composer.updateRememberedValue(rememberedFile)
                    }
                    val onClickFile = rememberedFile as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-198992741)
                    val changedInstance3 = composer.changedInstance(viewModel)
                    var rememberedHistory = composer.rememberedValue()
                    if (changedInstance3 || rememberedHistory == Composer.Empty) {
                        rememberedHistory = HomeItemClickHandler(viewModel, 3)
                        composer.updateRememberedValue(rememberedHistory)
                    }
                    val onHistoryClick = rememberedHistory as Function1<*, *>
                    composer.endReplaceGroup()
                    // The home state and all four remembered callbacks go to the recent-files
                    // title view in one call.
                    recentFileTitleView(state, onDocClick, onImgClick, onClickFile, onHistoryClick, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            3 -> {
                // For this kind p1 is an AnimatableHolder, not a scope, and it is passed through
                // to the processor.
                val holder = p1 as AnimatableHolder
                val composer = p2 as Composer
                // Only bits 1 to 3 of changed survive the later shift. For changed = 14, 14 shl 3
                // = 112 and 112 and 0x70 = 112. For changed = 17, the shift gives 136 and 136 and
                // 0x70 = 0, so bit 0 and bit 4 are dropped.
                val changed = (p3 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(-2029808762, changed, -1,
                        "com.cloud.sophon.android.android.util.zoomimage.pager.defaultProceedPresentation.<anonymous>.<anonymous> (ImagePager.kt:80)")
                }
                // 将本 Lambda 第一个参数的变更标记移到 process 第二个参数的位置
                val processChanged = changed shl 3 and 0x70
                (capturedState1 as ImageProcessor).process(capturedState2, holder, composer, processChanged)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            4 -> {
                // This list item never reads the scope, but the cast still throws if another type
                // is passed.
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(987384869, changed, -1,
                            "com.cloud.sophon.android.android.activities.main.me.feedback.ImagePickerList.<anonymous>.<anonymous>.<anonymous> (FeedBackScreen.kt:268)")
                    }
                    // Both callbacks are built only from a constant argument, so they are
                    // remembered once with no key and kept for as long as the slot exists.
                    composer.startReplaceGroup(1849869388)
                    var rememberedShow = composer.rememberedValue()
                    if (rememberedShow == Composer.Empty) {
                        rememberedShow = ActionDispatcher(4)
                        composer.updateRememberedValue(rememberedShow)
                    }
                    val showDialog = rememberedShow as () -> Unit
                    // The dismiss callback is read under its own group key, which keeps it in a
                    // separate slot from the show callback.
                    var rememberedDismiss = ComposerGroups.rememberedValueInGroup(composer, 1849870804)
                    if (rememberedDismiss == Composer.Empty) {
                        rememberedDismiss = ActionDispatcher(5)
                        composer.updateRememberedValue(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as () -> Unit
                    composer.endReplaceGroup()
                    // The picker item content is wrapped in a remembered composable lambda built
                    // from the captured colors and callback, so capturedState2 must be a () ->
                    // Unit.
                    requestStoragePermissions(
                        null,
                        showDialog,
                        onDismiss,
                        rememberComposableLambda(479640178, true,
                            ImagePickerItem(capturedState1 as AppColors, capturedState2 as () -> Unit), composer, 54),
                        composer,
                        3504,
                        1
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            5 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(-7801781, changed, -1,
                        "com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.view.CustomVideoPlayerViewLandscape.<anonymous>.<anonymous> (CustomVideoPlayerViewLandscape.kt:178)")
                }
                // Same shape as kind 0, but the model and view model are the channel preview
                // types, and the speed callback comes from PlayerEventHandler.
                val currentSpeed = ((capturedState2 as State<*>).value as PreviewVideoChannelModel).currentSpeed
                composer.startReplaceGroup(-1689169028)
                val viewModel = capturedState1 as PreviewPlayerViewModel
                val changedInstance = composer.changedInstance(viewModel)
                var remembered = composer.rememberedValue()
                if (changedInstance || remembered == Composer.Empty) {
                    remembered = PlayerEventHandler(viewModel, 3)
                    composer.updateRememberedValue(remembered)
                }
                val onSpeedChange = remembered as (PlaybackSpeed) -> Unit
                composer.endReplaceGroup()
                PlayerSpeedViewLandscape(null, currentSpeed, onSpeedChange, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            6 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1660580882, changed, -1,
                            "com.cloud.sophon.android.android.activities.main.pdf.MainPDFScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainPDFScreen.kt:108)")
                    }
                    // Reading the list through State.value re-runs this item when the PDF model
                    // publishes a new list.
                    val fileList = ((capturedState2 as State<*>).value as MainPdfModel).listItems
                    composer.startReplaceGroup(45770497)
                    val viewModel = capturedState1 as PdfMenuViewModel
                    // The callback is rebuilt only when a different PdfMenuViewModel instance is
                    // captured, so the grid keeps a stable callback across recompositions.
                    val changedInstance = composer.changedInstance(viewModel)
                    var remembered = composer.rememberedValue()
                    if (changedInstance || remembered == Composer.Empty) {
                        remembered = CallbackDispatcher(viewModel, 9)
                        composer.updateRememberedValue(remembered)
                    }
                    val callback = remembered as Function1<*, *>
                    composer.endReplaceGroup()
                    MainPdfItemView.GridListScreen(fileList, callback, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            else -> {
                // For this branch p1 is the page index, and it is used directly to index the
                // captured list.
                val page = (p1 as Number).toInt()
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Unlike the other branches, this one wraps its whole body in an outer replace
                // group, which is closed just before the result is returned.
                composer.startReplaceGroup(-463699089)
                if (isTraceInProgress()) {
                    traceEventStart(-463699089, changed, -1,
                        "com.cloud.sophon.android.android.activities.preview.pdf.view.PreviewPDFContentView.<anonymous>.<anonymous> (PreviewPDFContentView.kt:57)")
                }
                BoxScopeHelper.applyScope(capturedState1 as BoxScope)
                JsonLogger.log("PreviewPDFContentView --> ImagePager index: $page")
                // capturedState2 must be a list of FragPdfItem; a page outside 0 to size - 1
                // throws IndexOutOfBoundsException from List.get.
                val fragBitmapPath = ((capturedState2 as List<*>)[page] as FragPdfItem).fragBitmapPath
                composer.startReplaceGroup(1911446719)
                // The file is decoded only on the first composition of this slot, and later
                // recompositions reuse the remembered bitmap without reading the file. decodeFile
                // returns null for an unreadable file, and that null is remembered as well.
                var rememberedBitmap = composer.rememberedValue()
                if (rememberedBitmap == Composer.Empty) {
                    rememberedBitmap = BitmapFactory.decodeFile(fragBitmapPath)?.asImageBitmap()
                    composer.updateRememberedValue(rememberedBitmap)
                }
                val bitmap = rememberedBitmap as ImageBitmap?
                var rememberedState = ComposerGroups.rememberedValueInGroup(composer, 1911450909)
                if (rememberedState == Composer.Empty) {
                    // The state starts as (null, null) and is handed to the effect below. Whatever
                    // it holds when composition reaches the end is this branch's result.
                    rememberedState = mutableStateOf(Pair<Any?, Any?>(null, null))
                    composer.updateRememberedValue(rememberedState)
                }
                val state = rememberedState as MutableState<Pair<Any?, Any?>>
                composer.endReplaceGroup()
                // The effect group exists only when a bitmap was decoded, so for a missing or
                // unreadable file the result stays (null, null).
                if (bitmap != null) {
                composer.startReplaceGroup(1911455753)
                val changedInstance = composer.changedInstance(bitmap)
                var rememberedEffect = composer.rememberedValue()
                // The effect body is rebuilt when a different bitmap instance is seen, matching
                // the LaunchedEffect key.
                if (changedInstance || rememberedEffect == Composer.Empty) {
                    rememberedEffect = LoadBitmapSize(state, bitmap, null)
                    composer.updateRememberedValue(rememberedEffect)
                }
                val effect = rememberedEffect as suspend CoroutineScope.() -> Unit
                composer.endReplaceGroup()
                // LaunchedEffect runs after composition and restarts only when the bitmap key
                // changes. On first composition, the value read below is therefore still the
                // initial pair.
                LaunchedEffect(bitmap, effect, composer, 0)
                }
                // Because state.value is read during composition, a later write into this state
                // recomposes the lambda, which then returns the updated pair.
                val result = state.value
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                // Closes the outer group opened at the start of this branch and must stay after
                // traceEventEnd and the result read.
                composer.endReplaceGroup()
                result
            }
        }
        return value
    }
}
