@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.channel.members

import android.content.Context
import android.webkit.WebView
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.layout.lerp
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.util.lerp
import app.ads4.ChannelListItemHolder
import app.ads4.WebViewHolder
import app.base.BaseViewModel
import app.bot.BotModel
import app.bot.binding.MultiCaseLambda
import app.bot.scrollToLatest
import app.browser.model.BrowserViewModel
import app.browser.model.SwipeState
import channel.detail.view.LazyItemsContentLambda
import channel.detail.view.ListItemLambda
import channel.detail.view.OperationGridItemContent
import app.channel.detail.view.RowItemContent
import app.channel.events.HomeViewModel
import app.channel.events.IndexedItemAccessor
import app.channel.events.IndexedItemContent
import app.channel.events.NullResultLambda
import app.channel.events.PopularHeaderItem
import app.channel.events.RecommendHeaderItem
import app.channel.events.RecommendModel
import app.channel.events.RecommendViewAllItem
import app.channel.ui2.ChannelFooter
import app.channel.ui2.ChannelListState
import app.channel.ui2.MainHomeViewModel
import app.channel.ui2.NullLambda
import app.components.HeaderItemContent
import app.database.ItemListBinder
import app.debug.DebugLog
import app.download.ui.DownloadCountHeader
import app.download.ui.DownloadListStickyHeader
import app.download.ui.TransferDownloadModel
import app.download.ui.TransferPagerContent
import app.download.ui.TransferViewModel
import app.home.ChannelListItem
import app.home.ConversationFooter
import app.home.FileListContent
import app.home.HomeViewModel as MainHomeVm
import app.home.MainHomeModel
import app.lifecycle2.ServiceUtils
import app.lists.IndexedSelector
import app.log.JsonLogger
import app.mapping.ItemKeyMapper
import recyclebin.ScreenItemContent
import app.rows.RowContentType
import app.taskupload.ui.NullReturningLambda
import app.taskupload.ui.TaskUploadListModel
import app.testfun.TestFunContentType
import app.testfun.TestFunModel
import app.testfun.TestFunViewModel
import app.theme.AppColors
import app.ui.compose.emptyScale
import app.upload.TransferUploadModel
import app.upload.UploadCountHeader
import app.upload.UploadGroupHeaderContent
import app.upload.UploadListItemContent
import app.upload.UploadListViewModel
import com.cloud.sophon.android.android.models.enums.BrowserMenuItemsType
import com.cloud.sophon.android.android.models.views.BrowserMenuItem
import com.cloud.sophon.android.models.enums.DownloadListGroupType
import com.cloud.sophon.android.models.enums.UploadListGroupType
import io.ktor.network.tls.TLSConfigBuilder
import javax.net.ssl.X509TrustManager
import kotlin.enums.EnumEntries
import kotlinx.coroutines.CoroutineScope

/**
 * Shared one-argument lambda for several screens; [caseIndex] selects the body that runs
 * and [first] to [fourth] hold the values that body captured.
 */
class ScreenLambda(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Function1<Any?, Any?> {

    /**
     * Maps to the primary order first=state, second=viewModel, third=otherState,
     * fourth=extraState. The two MutableStates land swapped from their parameter order, and cases
     * 6 and 8 read fourth before third when building row content.
     */
    constructor(state: State<*>, viewModel: BaseViewModel, extraState: MutableState<*>, otherState: MutableState<*>, caseIndex: Int) :
        this(caseIndex, state, viewModel, otherState, extraState)

    /**
     * Fixes caseIndex to 16: first=BotModel state, second=keyboard controller, third=scope,
     * fourth=list state.
     */
    constructor(keyboardController: SoftwareKeyboardController?, state: State<*>, scope: CoroutineScope, listState: LazyListState) :
        this(16, state, keyboardController, scope, listState)

    /**
     * first=list, second=colors, third=function, fourth=value.
     */
    constructor(list: List<*>?, function: Function<*>, value: Any?, colors: AppColors, caseIndex: Int) :
        this(caseIndex, list, colors, function, value)

    /**
     * Fixes caseIndex to 17, which no explicit branch handles, so it runs the else branch:
     * first=TestFunModel state, second=colors, third=holder, fourth=viewModel.
     */
    constructor(holder: ChannelListItemHolder, state: State<*>, colors: AppColors, viewModel: TestFunViewModel) :
        this(17, state, colors, holder, viewModel)

    /**
     * Fixes caseIndex to 10: first=home state, second=colors, third=viewModel, fourth=context.
     */
    constructor(colors: AppColors, viewModel: MainHomeVm, state: State<*>, context: Context) :
        this(10, state, colors, viewModel, context)

    /**
     * Every branch casts p1 and the four fields to the types its case expects, so a mismatched
     * caseIndex or argument throws ClassCastException. Only case 11 returns a value; all others
     * fall through to Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = p1 as LazyListScope
                ServiceUtils.logTagFor(scope)
                val channelList = first as State<*>
                JsonLogger.logVerbose("state.channelList.size==========" + (channelList.value as ChannelListModel).channelList.size)
                val list = (channelList.value as ChannelListModel).channelList
                scope.items(
                    list.size, null, MultiCaseLambda(1, ChannelActionIntent, list),
                    composableLambdaInstance(-632812321, true, ListItemContent(list, second as AppColors, third as ActionSink, 0))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                // The footer is added only when the flag is true and the list is non-empty.
                if ((fourth as MutableState<*>).value as Boolean && !(channelList.value as ChannelListModel).isEmpty) {
                    scope.item(content = ChannelListFooter.content)
                }
            }
            1 -> {
                val animatable = p1 as Animatable<*, *>
                val fraction = (animatable.value as Number).toFloat()
                val start = first as SwipeState
                val stop = second as SwipeState
                var scaleOrigin = stop.scaleOrigin
                var rotationOrigin = stop.rotationOrigin
                if (start.scaleOrigin != stop.scaleOrigin) {
                    if (start.scale != ScaleFactor.emptyScale() && stop.scale != ScaleFactor.emptyScale()) {
                        // Throws only when the origins differ and both scales are non-empty. If
                        // either side is the empty scale, the origins may differ and the non-empty
                        // side's origin is used.
                        throw IllegalArgumentException(
                            "When both start and stop Transform's scale are not empty, their scaleOrigin must be the same: start.scaleOrigin=" +
                                "${start.scaleOrigin}, stop.scaleOrigin=${stop.scaleOrigin}"
                        )
                    }
                }
                // Throws only when the origins differ and both rotations are non-zero. A rotation
                // of 0 on one side lets the other side's origin win.
                if (start.rotationOrigin != stop.rotationOrigin && start.rotation != 0.0f && stop.rotation != 0.0f) {
                    throw IllegalArgumentException(
                        "When both start and stop Transform's rotation are not zero, their rotationOrigin must be the same: start.rotationOrigin=" +
                            "${start.rotationOrigin}, stop.rotationOrigin=${stop.rotationOrigin}"
                    )
                }
                // Keep the start origin when the stop transform does not define its own one
                if (start.scaleOrigin == stop.scaleOrigin || stop.scale == ScaleFactor.emptyScale()) {
                    scaleOrigin = start.scaleOrigin
                }
                // Same rule as the scale origin. Example: start rotation 0 at origin A and stop
                // rotation 90 at origin B gives origin B. At fraction 0.5 the rotation is 45.
                if (start.rotationOrigin == stop.rotationOrigin || stop.rotation == 0.0f) {
                    rotationOrigin = start.rotationOrigin
                }
                val transform = SwipeState(
                    lerp(start.scale, stop.scale, fraction),
                    lerp(start.offset, stop.offset, fraction),
                    lerp(start.rotation, stop.rotation, fraction),
                    scaleOrigin,
                    rotationOrigin,
                )
                val viewModel = third as BrowserViewModel
                // Logs before the state write. The state is then written before
                // onTransformChanged, so the callback sees the new transform.
                viewModel.logger.log(DeferredMessage(1, fourth as String, transform))
                viewModel.transformState.value = transform
                viewModel.onTransformChanged()
            }
            2 -> {
                val holder = first as WebViewHolder
                val setupView = second as Function1<WebView, *>
                val url = fourth as MutableState<*>
                try {
                    // Loads and runs setupView only when the URL differs, so a recomposition with
                    // the same URL does not reload the page. A null webView compares as different,
                    // and the !! below then throws into the catch, where it is only logged.
                    if (holder.webView?.url != url.value as String) {
                        holder.webView?.loadUrl(url.value as String)
                        setupView(holder.webView!!)
                    }
                } catch (e: Exception) {
                    ServiceUtils.logTagFor(third as BoxScope)
                    DebugLog.logError("BrowserWebView ==> update error: ", e.message)
                }
            }
            3 -> {
                val scope = p1 as LazyGridScope
                val list = first as List<*>
                scope.items(
                    list.size, key = ItemListBinder(list, 2),
                    itemContent = composableLambdaInstance(
                        903314065, true,
                        OperationGridItemContent(fourth as MutableIntState, list, third as Function1<*, *>, second as AppColors)
                    ) as @Composable LazyGridItemScope.(Int) -> Unit
                )
            }
            4 -> {
                val scope = p1 as LazyListScope
                // A null list throws on the !! below before any item is added.
                val list = first as List<*>?
                scope.items(
                    list!!.size, null, MultiCaseLambda(6, LazyItemsContentLambda.listContentType, list),
                    composableLambdaInstance(
                        -632812321, true,
                        ListItemLambda(0, third as Function2<*, *, *>, fourth as Function1<*, *>, second as AppColors, list)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            5 -> {
                val item = p1 as BrowserMenuItem
                // This is a statement-level when, so any other menu type runs nothing.
                when (item.type) {
                    BrowserMenuItemsType.BACK -> (first as Function0<*>).invoke()
                    BrowserMenuItemsType.FORWARD -> (second as Function0<*>).invoke()
                    BrowserMenuItemsType.DOWNLOAD -> (third as Function0<*>).invoke()
                    BrowserMenuItemsType.TAB -> (fourth as Function0<*>).invoke()
                }
            }
            6 -> {
                val scope = p1 as LazyListScope
                val transferDownloadModel = first as State<*>
                // Each group emits its sticky header and then its children. Groups that are
                // neither INCOMPLETE nor COMPLETE add nothing. The trailing 0 or 1 tells the row
                // content which group kind it renders.
                for (group in (transferDownloadModel.value as TransferDownloadModel).groups) {
                    if (group.groupType == DownloadListGroupType.INCOMPLETE) {
                        scope.stickyHeader(
                            content = composableLambdaInstance(
                                82193273, true,
                                DownloadListStickyHeader(group, second as TransferViewModel, transferDownloadModel)
                            ) as @Composable LazyItemScope.() -> Unit
                        )
                        scope.items(
                            group.children.size,
                            itemContent = composableLambdaInstance(
                                -1049642241, true,
                                TransferPagerContent(group, second as TransferViewModel, fourth as MutableState<*>, third as MutableState<*>, 0)
                            ) as @Composable LazyItemScope.(Int) -> Unit
                        )
                    } else if (group.groupType == DownloadListGroupType.COMPLETE) {
                        scope.stickyHeader(
                            content = composableLambdaInstance(
                                -1846151902, true,
                                DownloadCountHeader(group, second as TransferViewModel)
                            ) as @Composable LazyItemScope.() -> Unit
                        )
                        scope.items(
                            group.children.size,
                            itemContent = composableLambdaInstance(
                                1381612328, true,
                                TransferPagerContent(group, second as TransferViewModel, fourth as MutableState<*>, third as MutableState<*>, 1)
                            ) as @Composable LazyItemScope.(Int) -> Unit
                        )
                    }
                }
            }
            7 -> {
                val scope = p1 as LazyListScope
                val recommendModel = first as State<*>
                val channelsEmpty = (recommendModel.value as RecommendModel).channels.isEmpty()
                val colors = second as AppColors
                // The header appears only when there are channels. The view-all item below is
                // added either way.
                if (!channelsEmpty) {
                    scope.item(
                        content = composableLambdaInstance(-1781838101, true, RecommendHeaderItem(colors))
                            as @Composable LazyItemScope.() -> Unit
                    )
                }
                // Shows the first 3 channels unless isShowChannelAll is set. With 5 channels and
                // isShowChannelAll false, 3 rows are shown. With 2 channels, both are shown,
                // because the cut needs at least 3.
                val visibleChannels = if (!(recommendModel.value as RecommendModel).isShowChannelAll && (recommendModel.value as RecommendModel).channels.size >= 3) {
                    (recommendModel.value as RecommendModel).channels.subList(0, 3)
                } else {
                    (recommendModel.value as RecommendModel).channels
                }
                scope.items(
                    visibleChannels.size, null, MultiCaseLambda(12, NullResultLambda, visibleChannels),
                    composableLambdaInstance(
                        -632812321, true,
                        ListItemContent(visibleChannels, third as Context, fourth as HomeViewModel, 4)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                scope.item(
                    content = composableLambdaInstance(-2095054768, true, RecommendViewAllItem(colors, recommendModel, fourth as HomeViewModel))
                        as @Composable LazyItemScope.() -> Unit
                )
                // The popular header follows the same rule. An empty shortDramas adds a zero-count
                // items block, which renders nothing.
                if (!(recommendModel.value as RecommendModel).shortDramas.isEmpty()) {
                    scope.item(
                        content = composableLambdaInstance(408961442, true, PopularHeaderItem(colors))
                            as @Composable LazyItemScope.() -> Unit
                    )
                }
                val shortDramas = (recommendModel.value as RecommendModel).shortDramas
                scope.items(
                    shortDramas.size, null, IndexedItemAccessor(shortDramas, 0),
                    composableLambdaInstance(-1091073711, true, IndexedItemContent(shortDramas, 0))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            8 -> {
                val scope = p1 as LazyListScope
                val transferUploadModel = first as State<*>
                // Same layout as case 6, with upload groups and upload row content.
                for (group in (transferUploadModel.value as TransferUploadModel).groups) {
                    if (group.groupType == UploadListGroupType.INCOMPLETE) {
                        scope.stickyHeader(
                            content = composableLambdaInstance(
                                470930702, true,
                                UploadGroupHeaderContent(group, second as UploadListViewModel, transferUploadModel)
                            ) as @Composable LazyItemScope.() -> Unit
                        )
                        scope.items(
                            group.children.size,
                            itemContent = composableLambdaInstance(
                                1939469332, true,
                                UploadListItemContent(group, second as UploadListViewModel, fourth as MutableState<*>, third as MutableState<*>, 0)
                            ) as @Composable LazyItemScope.(Int) -> Unit
                        )
                    } else if (group.groupType == UploadListGroupType.COMPLETE) {
                        scope.stickyHeader(
                            content = composableLambdaInstance(
                                1761144311, true,
                                UploadCountHeader(group, second as UploadListViewModel)
                            ) as @Composable LazyItemScope.() -> Unit
                        )
                        scope.items(
                            group.children.size,
                            itemContent = composableLambdaInstance(
                                -17472643, true,
                                UploadListItemContent(group, second as UploadListViewModel, fourth as MutableState<*>, third as MutableState<*>, 1)
                            ) as @Composable LazyItemScope.(Int) -> Unit
                        )
                    }
                }
            }
            9 -> {
                val scope = p1 as LazyListScope
                ServiceUtils.logTagFor(scope)
                val channelList = first as State<*>
                JsonLogger.logVerbose("state.channelList.size==========" + (channelList.value as ChannelListState).channelList.size)
                val list = (channelList.value as ChannelListState).channelList
                scope.items(
                    list.size, null, MultiCaseLambda(18, NullLambda, list),
                    composableLambdaInstance(
                        -632812321, true,
                        ListItemLambda(list, second as AppColors, third as MainHomeViewModel, channelList, 2, false)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                // Same footer rule as case 0, read against ChannelListState.
                if ((fourth as MutableState<*>).value as Boolean && !(channelList.value as ChannelListState).isEmpty) {
                    scope.item(content = ChannelFooter.content)
                }
            }
            10 -> {
                val scope = p1 as LazyListScope
                val colors = second as AppColors
                val viewModel = third as MainHomeVm
                // Item order is fixed: header, directory list when non-empty, second file list,
                // channel entry, second header, footer.
                scope.item(
                    content = composableLambdaInstance(-1397634229, true, HeaderItemContent(1, colors, viewModel))
                        as @Composable LazyItemScope.() -> Unit
                )
                val homeState = first as State<*>
                if (!(homeState.value as MainHomeModel).directoryItems.isEmpty()) {
                    scope.item(
                        content = composableLambdaInstance(1062303248, true, FileListContent(colors, viewModel, homeState))
                            as @Composable LazyItemScope.() -> Unit
                    )
                }
                scope.item(
                    content = composableLambdaInstance(1517480628, true, FileListContent(viewModel, colors, homeState))
                        as @Composable LazyItemScope.() -> Unit
                )
                // A null channelEntry counts as closed, so the entry row is skipped.
                if ((homeState.value as MainHomeModel).channelEntry?.isOpenEntry == true) {
                    scope.item(
                        content = composableLambdaInstance(-1009584071, true, ChannelListItem(fourth as Context, colors, homeState))
                            as @Composable LazyItemScope.() -> Unit
                    )
                }
                scope.item(
                    content = composableLambdaInstance(1753650451, true, HeaderItemContent(2, viewModel, homeState))
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.item(content = ConversationFooter.content)
            }
            11 -> {
                val builder = p1 as TLSConfigBuilder
                // Returns the call's result instead of Unit. Argument order follows the fields:
                // trust manager, string, list, string, then the builder.
                return io.ktor.network.tls.a(first as X509TrustManager, second as String, third as List<*>, fourth as String, builder)
            }
            12 -> {
                val scope = p1 as LazyListScope
                // The header is emitted before the rows, so it stays first in the list.
                scope.item(
                    content = composableLambdaInstance(987384869, true, HeaderItemContent(4, second as AppColors, third as Function0<*>))
                        as @Composable LazyItemScope.() -> Unit
                )
                val displayItems = first as List<*>
                scope.items(
                    displayItems.size, null, IndexedSelector(displayItems, 2, RowContentType),
                    composableLambdaInstance(-632812321, true, RowItemContent(displayItems, 1, fourth as Function1<*, *>))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            13 -> {
                val scope = p1 as LazyListScope
                val entries = first as EnumEntries<*>
                scope.items(
                    entries.size, null, IndexedItemAccessor(entries, 2),
                    composableLambdaInstance(
                        -1091073711, true,
                        ListItemLambda(entries, fourth as Function0<*>, third as Function1<*, *>, second as AppColors)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            14 -> {
                val newValue = p1 as String
                val cells = first as List<*>
                // Values longer than the cell count are dropped instead of forwarded.
                if (newValue.length <= cells.size) {
                    (second as Function1<String, *>).invoke(newValue)
                }
                val completed = fourth as MutableState<Boolean>
                // Completion fires once per fill. With 6 cells, "123456" calls third and sets
                // completed, and a later 6-character value does not call it again. Going back to
                // "12345" clears completed so the next full entry fires again. A 7-character value
                // is not forwarded and leaves completed unchanged.
                if (newValue.length == cells.size && !completed.value) {
                    (third as Function1<String, *>).invoke(newValue)
                    completed.value = true
                } else if (newValue.length < cells.size) {
                    completed.value = false
                }
            }
            15 -> {
                val scope = p1 as LazyListScope
                val displayItems = ((first as State<*>).value as TaskUploadListModel).items
                val keyMapper = ItemKeyMapper(2)
                // Keys come from ItemKeyMapper(2) through IndexedSelector, so rows keep their
                // identity when the list changes.
                scope.items(
                    displayItems.size, IndexedSelector(displayItems, 17, keyMapper), IndexedSelector(displayItems, 18, NullReturningLambda),
                    composableLambdaInstance(
                        -632812321, true,
                        ListItemLambda(6, second as CoroutineScope, third as ModalBottomSheetState, fourth as MutableState<*>, displayItems)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            16 -> {
                val focusState = p1 as FocusState
                // Only gaining focus acts; losing focus does nothing. The scroll runs only when
                // jobLink is non-empty. The keyboard is shown even when the controller is
                // null-safe skipped.
                if (focusState.isFocused) {
                    (second as SoftwareKeyboardController?)?.show()
                    if (!((first as State<*>).value as BotModel).jobLink.isEmpty()) {
                        scrollToLatest(third as CoroutineScope, fourth as LazyListState)
                    }
                }
            }
            else -> {
                // Handles any caseIndex outside 0 to 16, including the 17 set by the holder
                // constructor.
                val scope = p1 as LazyListScope
                scope.item(
                    content = composableLambdaInstance(-1145695006, true, ScreenItemContent(third as ChannelListItemHolder, 1))
                        as @Composable LazyItemScope.() -> Unit
                )
                val models = ((first as State<*>).value as TestFunModel).items
                scope.items(
                    models.size, null, IndexedSelector(models, 21, TestFunContentType),
                    composableLambdaInstance(-632812321, true, ListItemContent(models, second as AppColors, fourth as TestFunViewModel, 9))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }
        }
        // Only case 11 returns early; every other branch returns Unit here.
        return Unit
    }
}
