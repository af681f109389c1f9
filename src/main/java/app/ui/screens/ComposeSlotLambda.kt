/*
 * Renders one item of a lazy list or pager as a four-argument lambda, where `kind` picks the
 * composable and `primary`, `secondary` and `tertiary` change meaning per kind. Only `index` is
 * read, to pick the item from a list that depends on the kind. Callbacks are built fresh for each
 * item and capture that item, so each row's handlers act on their own entry.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.bot.binding.ComposeCallbackLambda
import app.channel.members.CallbackDispatcher2
import app.home.ItemSelectLambda
import app.lanmeza.view.directoryGridItem
import app.lorbera.LorbeRaRemoteScreen
import app.lorbera.LorbeRaRemoteViewModel
import com.cloud.sophon.android.android.models.enums.LorbeRaPageType
import com.cloud.sophon.android.android.models.views.DecompressListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import kotlin.jvm.functions.Function4
import lorbera.LorbeRaLocalScreen
import lorbera.LorbeRaViewModel

// kind 0: unzip upload list row, 1: directory grid cell, otherwise: pdf select pager page
internal class ComposeSlotLambda(private val kind: Int, private val primary: Any?, private val secondary: Any?, private val tertiary: Any?) : Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * `index` must be an `Int` within the chosen list's bounds, or the cast or lookup throws;
     * `scope`, `composer` and `changed` are not read here.
     */
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?) {
        when (kind) {
            0 -> {
                // The list is read from the `State` at call time, so each item sees the latest
                // `showList` rather than a copy taken when the lambda was built.
                val item = (secondary as State<TransferUnzipState>).value.showList[index as Int]
                val vm = primary as TransferUnzipViewModel
                // The pause, start and click handlers share the view model and item and differ
                // only in the `AdClosedState` code 0, 1 or 2.
                FileItemRow(
                    item = item,
                    onPauseClick = AdClosedState(vm, item, 0),
                    onStartClick = AdClosedState(vm, item, 1),
                    onLongPress = CallbackDispatcher2(17, item, tertiary as MutableState<DecompressListViewItem?>),
                    onClick = AdClosedState(vm, item, 2)
                )
            }
            
            1 -> {
                // In this kind, `primary` is the directory list, `secondary` goes to the
                // double-click handler and `tertiary` is the selection callback.
                val dir = (primary as List<DirectoryListViewItem>)[index as Int]
                directoryGridItem(
                    dirData = dir, 
                    onDoubleClick = ComposeCallbackLambda(15, secondary, dir), 
                    onClick = ItemSelectLambda(tertiary as (Any?) -> Unit, dir, 1)
                )
            }
            
            else -> {
                val type = (primary as List<LorbeRaPageType>)[index as Int]
                // Local pages take their view model from `secondary` and Remote pages take theirs
                // from `tertiary`.
                when (type) {
                    LorbeRaPageType.Local -> {
                        val vm = secondary as LorbeRaViewModel
                        LorbeRaLocalScreen(vm)
                    }
                    LorbeRaPageType.Remote -> {
                        val vm = tertiary as LorbeRaRemoteViewModel
                        LorbeRaRemoteScreen(vm)
                    }
                }
            }
        }
    }
}
