/*
 * Dispatches on caseIndex to one of two bodies and returns Unit, with any other index doing
 * nothing. Case 10 fills a lazy list in a fixed order: header, optional directory list, file list,
 * optional channel item, second header, footer. Case 14 forwards typed text to a change callback
 * and fires a finish callback once the text fills every cell.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.channel.members

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.components.HeaderItemContent
import app.home.ChannelListItem
import app.home.ConversationFooter
import app.home.FileListContent
import app.home.HomeViewModel as MainHomeVm
import app.home.MainHomeModel
import app.theme.AppColors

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
     * Places state in first, colors in second, the view model in third and the context in fourth,
     * which is the slot order case 10 reads.
     */
    constructor(colors: AppColors, viewModel: MainHomeVm, state: State<*>, context: Context) :
        this(10, state, colors, viewModel, context)

    /**
     * Every branch casts p1 and the four fields to the types its case expects, so a mismatched
     * caseIndex or argument throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            10 -> {
                val scope = p1 as LazyListScope
                val colors = second as AppColors
                val viewModel = third as MainHomeVm
                scope.item(
                    content = HeaderItemContent(1, colors, viewModel)
                )
                val homeState = first as State<MainHomeModel>
                // The directory item is added only when directoryItems is non-empty.
                if (!(homeState.value as MainHomeModel).directoryItems.isEmpty()) {
                    scope.item { FileListContent(colors, viewModel, homeState)(this) }
                }
                scope.item { FileListContent(viewModel, colors, homeState)(this) }
                // Skipped when channelEntry is null or isOpenEntry is false.
                if ((homeState.value as MainHomeModel).channelEntry?.isOpenEntry == true) {
                    scope.item { with(ChannelListItem(fourth as Context, colors, homeState)) { invoke() } }
                }
                scope.item(
                    content = HeaderItemContent(2, viewModel, homeState)
                )
                scope.item(content = ConversationFooter.content)
            }
            14 -> {
                val newValue = p1 as String
                val cells = first as List<*>
                // Text longer than the cell count is not forwarded, so with 4 cells a 5-character
                // value is dropped.
                if (newValue.length <= cells.size) {
                    (second as Function1<String, *>).invoke(newValue)
                }
                val completed = fourth as MutableState<Boolean>
                // With 4 cells, reaching 4 characters fires the finish callback once and sets
                // completed; dropping to 3 clears it so the callback can fire again.
                if (newValue.length == cells.size && !completed.value) {
                    (third as Function1<String, *>).invoke(newValue)
                    completed.value = true
                } else if (newValue.length < cells.size) {
                    completed.value = false
                }
            }
            else -> {}
        }
        return Unit
    }
}
