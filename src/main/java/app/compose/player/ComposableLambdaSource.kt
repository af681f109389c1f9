/*
 * Routes one no-argument callback to one of several actions, chosen by `mode`. `owner` and
 * `payload` are untyped and cast inside each branch, so every caller must pair a mode with the
 * owner and payload types that branch expects, or the call throws a ClassCastException. `index`
 * either picks an element from a list or state, or is forwarded as it is. Modes 0 to 5 return
 * Unit. Any other mode returns the result of `EnumDescriptor.e`.
 */
package app.compose.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.foundation.pager.PagerState
import app.preview.PreviewVideoModel
import app.preview.PreviewVideoViewModel
import app.preview.SelectEpisode
import app.preview2.PreviewPlayerViewModel
import app.preview2.SelectEpisodeEvent
import app.channel.preview2.DetailChannelBaseModel
import app.editpdf.EditPDFModel
import app.editpdf.RemoveOverlayStatusItem
import app.overlay.ui.EditPdfViewModel
import app.lorbera.coroutines.PagerScrollEffect
import app.utils.CodeHelpers
import app.webview.MessageViewModel
import analytics.AnalyticsTracker
import tracking.EventCategory
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.OverlayStatusItem
import com.cloud.sophon.android.android.models.views.SubscriptionPlan2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.internal.EnumDescriptor

/**
 * `mode` selects the branch, `index` is the list position or the value passed on, `owner` is the
 * receiver or callback, and `payload` is the data that branch reads.
 */
class ComposableLambdaSource(
    private val mode: Int,
    private val index: Int,
    private val owner: Any,
    private val payload: Any?
) : () -> Any? {

    /**
     * Stores `holder` as `owner` and `list` as `payload`, and keeps `mode` as the caller gives it.
     */
    constructor(
        holder: MessageViewModel,
        slot: Int,
        list: State<List<Any>>,
        mode: Int
    ) : this(
        mode = mode,
        index = slot,
        owner = holder,
        payload = list
    )

    /**
     * State-backed payloads are read here, at call time, so a list that changed after construction
     * is indexed in its latest form.
     */
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val vm = owner as PreviewVideoViewModel
                @Suppress("UNCHECKED_CAST")
                val state = payload as State<PreviewVideoModel>
                // `index` must lie within the current episode list, or this throws
                // IndexOutOfBoundsException. The element must be a PreviewListItem.
                vm.handleIntent(SelectEpisode(state.value.episodeList[index] as PreviewListItem))
                return Unit
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = owner as (Any?) -> Unit
                @Suppress("UNCHECKED_CAST")
                val items = payload as List<Any?>
                // The element may be null, because the list is typed List<Any?>. A null element is
                // passed to the callback unchanged.
                callback(items[index])
                return Unit
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = owner as CoroutineScope
                // The payload cast runs inside the launched coroutine, so a wrong payload type
                // fails there rather than in `invoke`. `invoke` returns without waiting for the
                // coroutine to finish.
                scope.launch {
                    PagerScrollEffect(
                        payload as PagerState,
                        index
                    ).invoke()
                }
                return Unit
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val viewModel = owner as EditPdfViewModel
                @Suppress("UNCHECKED_CAST")
                val state = payload as State<EditPDFModel>
                // Sends a removal intent for the overlay item at `index`. The item is read from
                // the state's current value.
                viewModel.handleIntent(
                    RemoveOverlayStatusItem(
                        state.value.currentOverlayItems[index] as OverlayStatusItem
                    )
                )
                return Unit
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val vm = owner as PreviewPlayerViewModel
                @Suppress("UNCHECKED_CAST")
                val state = payload as State<DetailChannelBaseModel>
                // Works like mode 0, but uses PreviewPlayerViewModel and SelectEpisodeEvent
                // against a DetailChannelBaseModel state.
                vm.handleIntent(SelectEpisodeEvent(state.value.episodeList[index] as PreviewListItem))
                return Unit
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                val slot = payload as MutableIntState
                // The selected slot is written first, so the selection updates even when the plan
                // matches none of the types below.
                slot.intValue = index

                @Suppress("UNCHECKED_CAST")
                val plan = owner as SubscriptionPlan2
                // Types are checked as week, then month, then year. Only the first match logs a
                // click event, and a plan that matches none logs nothing.
                if (CodeHelpers.typeMatches(plan, "week")) {
                    AnalyticsTracker.setMapEntry("content", "", EventCategory.CLICK, "newuser_page2_click_select_weekly")
                } else if (CodeHelpers.typeMatches(plan, "month")) {
                    AnalyticsTracker.setMapEntry("content", "", EventCategory.CLICK, "newuser_page2_click_select_monthly")
                } else if (CodeHelpers.typeMatches(plan, "year")) {
                    AnalyticsTracker.setMapEntry("content", "", EventCategory.CLICK, "newuser_page2_click_select_annyally")
                }
                return Unit
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val serial = payload as EnumDescriptor
                // Reached for every mode outside 0 to 5, negative values included. `owner` must be
                // a String and `payload` an EnumDescriptor.
                return EnumDescriptor.e(index, owner as String, serial)
            }
        }
    }
}
