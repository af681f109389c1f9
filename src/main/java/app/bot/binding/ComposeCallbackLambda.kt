/*
 * Implements many small one-argument callbacks in one class: kind picks a branch, and that branch
 * casts first and second back to the values it captured and casts p1 to the argument it expects.
 * Several branches fill a lazy list from a State's current model. They size the list from a
 * collection in that model and give each row a composable built with the view model. Other
 * branches turn text, focus or selection changes into view-model intents, bind two values into a
 * database statement, or configure and return a WebView. The rest forward to another function.
 * Calls share no state beyond what first and second refer to, so an instance works only when built
 * with the types its kind casts to.
 */
package app.bot.binding

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.h0_2
import androidx.lifecycle.j0
import analytics.AnalyticsTracker
import app.action.DirectoryCompressListViewModel
import app.ads4.WebViewHolder
import app.browser.search.BrowserSearchViewModel
import app.browser.search.UpdateBrowserCurrentKey
import app.callbacks.NullLambda
import app.callbacks.ThemeModel
import app.callbacks.ThemeViewModel
import app.channel.create.ChannelEditViewModel
import app.channel.create.UpdateInputPasswordAction
import app.channel.join.ChannelViewModel
import app.channel.join.UpdateInputPasswordValues
import app.channel.members.ListItemRenderer
import app.compose.player.LazyItemContent
import app.db.schema.Statement
import app.directory.DirectoryListViewModel
import app.directory.OnItemSelectedChange
import app.rentafen.ItemSelectedChange
import app.editpdf.EditPDFContentItem
import app.editpdf.OverlayEditViewModel
import app.log.Logger
import app.move.RentaFenViewModel
import app.picker.DirectoryPickerViewModel
import app.picker.PickerItemSelectedChange
import app.preview.PreviewVideoModel
import app.preview.PreviewVideoViewModel
import search2.OnSearchHistoryItemClick
import app.search.history.SearchHistoryViewModel
import app.ui.layout.ColumnScopeUtils
import app.web.WebViewChromeClient
import app.web.WebViewModel
import app.web.WebViewState
import app.webclient.WebViewClientImpl
import app.webview.MessageViewModel
import app.webview.TypefaceLoader
import browser.webview.EffectDisposer
import browser.webview.WebViewLifecycleObserver
import com.cloud.sophon.android.android.activities.pdf.eSignPDF.view.LinePathView
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import debugconfig.DebugConfigModel
import debugconfig.DebugConfigViewModel
import io.ktor.http.HeaderValueParam
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader
import io.ktor.network.sockets.CIOReaderKt
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.concurrent.CompletableFuture
import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.`HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`
import kotlinx.coroutines.future.FutureKt
import lorbera.LorbeRaLocalModel
import lorbera.LorbeRaViewModel

// Shared callback; [kind] picks the behaviour, [first] and [second] hold the captured values.
class ComposeCallbackLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {

    /**
     * Stores state in first and viewModel in second, the reverse of the parameter order, so
     * branches that read first as a State and second as a view model find them in the expected
     * slots.
     */
    constructor(
        viewModel: MessageViewModel,
        state: State<*>,
        kind: Int
    ) : this(kind, state, viewModel)

    /**
     * Each branch casts p1, first and second to fixed types, so a kind paired with captured values
     * or an argument of other types throws ClassCastException. Most branches return Unit. Kind 2
     * returns a Boolean, 6 an EffectDisposer and 16 the new WebView. Kinds 9, 19, 22, 23 and 24
     * return whatever the called function returns.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                val model = (first as State<*>).value
                val items = (model as BotBindTGModel).bindTGDataList
                val viewModel = second as TelegramBindingViewModel
                // The row count is the list size read from the State at this call. A null key
                // makes rows keyed by position, MultiCaseLambda over the same list supplies
                // content types, and each row's composable receives the list and the view model.
                scope.items(
                    items.size,
                    null,
                    MultiCaseLambda(
                        caseIndex = 0,
                        receiver = NullResultFunction,
                        target = items
                    ),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        BindTGItemContent(
                            items,
                            viewModel,
                            0
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            1 -> {
                val scope = p1 as LazyListScope
                val state = first as State<*>
                val themes = (state.value as ThemeModel).supportedThemes
                val viewModel = second as ThemeViewModel
                // Same layout as kind 0 but over the supported themes; the row renderer also
                // receives the State itself, not only the list read from it.
                scope.items(
                    themes.size,
                    null,
                    MultiCaseLambda(
                        caseIndex = 2,
                        receiver = NullLambda,
                        target = themes
                    ),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        ListItemRenderer(
                            themes,
                            viewModel,
                            state,
                            1
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            2 -> {
                val index = p1 as Int
                val source = first as XmlStringSource
                val text = source.getString(index)
                // Acts as a predicate: true when the string at index p1 equals second, compared
                // with Kotlin == so a null second matches only a null string.
                text == second as String?
            }
            3 -> {
                val liveData = first as j0<Any?>
                val transform = second as Function1<Any?, Any?>
                // The transform runs first, and its result rather than p1 is passed to setValue on
                // first.
                val result = transform.invoke(p1)
                liveData.setValue(result)
                Unit
            }
            4 -> {
                // Forwards the first value and afterwards only values that differ from the current one.
                val liveData: h0_2<Any?> = first as j0<Any?>
                val previous = liveData.getValue()
                val firstTime = second as Ref.BooleanRef
                if (firstTime.element) {
                    firstTime.element = false
                    liveData.setValue(p1)
                } else {
                    // Example: once the first value 5 is stored, a second 5 is skipped because
                    // previous equals it. A following null is stored, since 5 does not equal null.
                    // A later null is skipped because both checks need a non-null value on one
                    // side.
                    if (previous == null && p1 != null) {
                        firstTime.element = false
                        liveData.setValue(p1)
                    }
                    if (previous != null && !previous.equals(p1)) {
                        firstTime.element = false
                        liveData.setValue(p1)
                    }
                }
                Unit
            }
            5 -> {
                // As in kind 3, but the conversion is done by apply on second before the result
                // goes to setValue on first.
                val result = (second as q.a_2<Any?, Any?>).apply(p1)
                (first as j0<Any?>).setValue(result)
                Unit
            }
            6 -> {
                val holder = second as WebViewHolder
                // The observer wraps the holder and is attached only when a lifecycle is present,
                // yet the EffectDisposer is built even when the lifecycle is null, so the caller
                // always gets a value back.
                val observer = WebViewLifecycleObserver(holder, 0)
                val lifecycle = first as Lifecycle?
                if (lifecycle != null) {
                    lifecycle.a(observer)
                }
                EffectDisposer(0, lifecycle, observer)
            }
            7 -> {
                val statement = p1 as Statement
                // Positions 0 and 1 receive first and second in that order, and either may be
                // null.
                statement.bindString(0, first as String?)
                statement.bindString(1, second as String?)
                Unit
            }
            8 -> {
                val statement = p1 as Statement
                // Like kind 7, except position 0 takes a Long.
                statement.bindLong(0, first as Long?)
                statement.bindString(1, second as String?)
                Unit
            }
            9 -> {
                val param = p1 as HeaderValueParam
                val header = first as HttpAuthHeader.Parameterized
                val encoding = second as HeaderValueEncoding
                HttpAuthHeader.Parameterized.a(
                    header,
                    encoding,
                    param
                )
            }
            10 -> {
                val scope = p1 as LazyListScope
                val state = first as State<*>
                val episodes = (state.value as PreviewVideoModel).episodeList
                val viewModel = second as PreviewVideoViewModel
                // Only the count and row content are given, so keys and content types use the
                // defaults. The row composable receives the view model and the State rather than
                // the episode list.
                scope.items(
                    episodes.size,
                    itemContent = composableLambdaInstance(
                        -1451960783,
                        true,
                        LazyItemContent(
                            viewModel,
                            state,
                            0
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            11 -> {
                val focusState = p1 as FocusState
                // ColumnScopeUtils.handle runs on every focus change, before the log line and
                // before the callback in second receives isFocused.
                ColumnScopeUtils.handle(first as ColumnScopeInstance)
                Logger.logVerbose("SearchBasicTextFieldView ==> onFocusChanged focusState = " + focusState.isFocused)
                val focused = focusState.isFocused
                val onFocusChanged = second as Function1<Boolean, Any?>
                onFocusChanged.invoke(focused)
                Unit
            }
            12 -> {
                val newText = p1 as String
                val text = second as MutableState<String>
                // Repeated text is ignored: "abc" arriving again after "abc" neither rewrites the
                // state nor sends UpdateBrowserCurrentKey.
                if (newText != text.value) {
                    text.value = newText
                    (first as BrowserSearchViewModel).handleIntent(UpdateBrowserCurrentKey(newText))
                }
                Unit
            }
            13 -> {
                val input = p1 as String
                val text = second as MutableState<String>
                // Unlike kind 12 there is no change check, so every call writes the state and then
                // sends the value just stored.
                text.value = input
                (first as ChannelViewModel).handleIntent(UpdateInputPasswordValues(text.value))
                Unit
            }
            14 -> {
                val selected = p1 as Boolean
                // The analytics event is logged before the selection intent, both when selecting
                // and when deselecting.
                AnalyticsTracker.logEvent(
                    "select_list_file",
                    mapOf("content" to "")
                )
                val viewItem = second as DirectoryListViewItem
                val handler = first as DirectoryListViewModel
                handler.handleIntent(OnItemSelectedChange(viewItem, selected))
                Unit
            }
            15 -> {
                val selected = p1 as Boolean
                val onSelectedChange = first as Function2<DirectoryListViewItem,
                        Boolean,
                        Any?>
                val viewItem = second as DirectoryListViewItem
                // The item goes first and the flag second, matching the callback's parameter
                // order.
                onSelectedChange.invoke(viewItem, selected)
                Unit
            }
            16 -> {
                val context = p1 as Context
                // A new WebView is created on every call with the context given as p1; its
                // settings, both clients and the first load are applied before it is returned.
                val view = WebView(context)
                val settings = view.getSettings()
                settings.setJavaScriptEnabled(true)
                settings.setDomStorageEnabled(true)
                settings.setJavaScriptCanOpenWindowsAutomatically(true)
                settings.setSupportMultipleWindows(true)
                settings.setAllowContentAccess(true)
                settings.setAllowFileAccess(true)
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
                view.setWebViewClient(WebViewClientImpl(view, 1))
                view.setWebChromeClient(
                    WebViewChromeClient(
                        second as WebViewModel,
                        context
                    )
                )
                val webState = (first as State<*>).value as WebViewState
                // A null url from the state is replaced before loadUrl, so the call always gets a
                // non-null string.
                var url = webState.url
                if (url == null) {
                    url = ""
                }
                view.loadUrl(url)
                view
            }
            17 -> {
                val input = p1 as String
                val text = second as MutableState<String>
                // Same flow as kind 13 but for ChannelEditViewModel: the state is written
                // unconditionally, then its value is sent.
                text.value = input
                (first as ChannelEditViewModel).handleIntent(UpdateInputPasswordAction(text.value))
                Unit
            }
            18 -> {
                val position = p1 as Int
                // The keyboard is hidden with the context in first before the click at position p1
                // reaches the view model.
                TypefaceLoader.hideSoftKeyboard(first as Context)
                (second as SearchHistoryViewModel).handleIntent(OnSearchHistoryItemClick(position))
                Unit
            }
            19 -> {
                val buffer = p1 as ByteBuffer
                val count = first as Ref.IntRef
                val channel = second as ReadableByteChannel
                CIOReaderKt.a(
                    count,
                    channel,
                    buffer
                )
            }
            20 -> {
                val selected = p1 as Boolean
                val viewItem = second as DirectoryListViewItem
                // This branch and kinds 25 and 27 share one shape: the item from second and the
                // flag p1 are wrapped in the target view model's own change type.
                val change = ItemSelectedChange(
                    viewItem,
                    selected
                )
                (first as RentaFenViewModel).handleIntent(change)
                Unit
            }
            21 -> {
                val scope = p1 as LazyListScope
                val state = first as State<*>
                val configItems = (state.value as DebugConfigModel).debugConfigItems
                val viewModel = second as DebugConfigViewModel
                // Same pattern as kind 10, with the row count taken from debugConfigItems.
                scope.items(
                    configItems.size,
                    itemContent = composableLambdaInstance(
                        -598259087,
                        true,
                        LazyItemContent(
                            viewModel,
                            state,
                            5
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            22 -> {
                `SequencesKt___SequencesKt$minus$1`.a(
                    first as Ref.BooleanRef,
                    second,
                    p1
                )
            }
            23 -> {
                val runnable = second as `HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`
                // Kinds 23 and 24 cast p1 as Throwable?, so a null cause is accepted and handed on
                // unchanged.
                val cause = p1 as Throwable?
                HandlerContext.n(
                    first as HandlerContext,
                    runnable,
                    cause
                )
            }
            24 -> {
                val cause = p1 as Throwable?
                FutureKt.b(
                    first as CompletableFuture<Any?>,
                    second as Deferred<Any?>,
                    cause
                )
            }
            25 -> {
                val selected = p1 as Boolean
                val viewItem = second as DirectoryListViewItem
                // Fully qualified to pick the app.action type rather than the imported
                // app.directory one with the same simple name.
                val change = app.action.OnItemSelectedChange(
                    viewItem,
                    selected
                )
                (first as DirectoryCompressListViewModel).handleIntent(change)
                Unit
            }
            26 -> {
                val view = p1 as LinePathView
                // Both values are read from the states at call time, so later changes reach the
                // view only when this callback runs again; the color is converted to an ARGB int
                // first.
                view.setPenColor((first as MutableState<Color>).value.toArgb())
                view.setPaintWidth((second as MutableIntState).intValue)
                Unit
            }
            27 -> {
                val selected = p1 as Boolean
                val viewItem = second as DirectoryListViewItem
                val change = PickerItemSelectedChange(viewItem, selected)
                (first as DirectoryPickerViewModel).handleIntent(change)
                Unit
            }
            28 -> {
                val scope = p1 as LazyListScope
                val state = first as State<*>
                val viewModel = second as OverlayEditViewModel
                // Uses item rather than items, so the whole edit content forms a single list
                // entry.
                scope.item(
                    content = composableLambdaInstance(
                        973118994,
                        true,
                        EditPDFContentItem(
                            viewModel,
                            state
                        )
                    ) as @Composable LazyItemScope.() -> Unit
                )
                Unit
            }
            else -> {
                // Every kind not matched above lands here and is cast to LorbeRa types, so any
                // new kind needs its own branch.
                val scope = p1 as LazyListScope
                val state = first as State<*>
                // The row count comes from showList in the State's current value.
                val size = (state.value as LorbeRaLocalModel).showList.size
                val viewModel = second as LorbeRaViewModel
                scope.items(
                    size,
                    itemContent = composableLambdaInstance(
                        1515724552,
                        true,
                        LazyItemContent(
                            viewModel,
                            state,
                            8
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
        }
    }
}
