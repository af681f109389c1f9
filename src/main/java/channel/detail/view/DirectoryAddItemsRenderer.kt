/*
 * Supplies the per-index content function for lazy grids of directory add options. Each call reads
 * the item at index, remembers an AddItemClickAction built from onItemSelect, that item and
 * onConfirm, and draws it with DirectoryAddItemView when caseIndex is 0, or with
 * DirectoryAddOptionRow for any other value. Both branches use the same skip test as the share
 * list renderer and wrap their work in optional trace events.
 */
package channel.detail.view

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import directoryoperation.base.DirectoryAddOptionRow

class DirectoryAddItemsRenderer(
    private val items: List<DirectoryAddItem>,
    private val onItemSelect: (DirectoryAddItem) -> Unit,
    private val onConfirm: Function0<Unit>,
    private val caseIndex: Int
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    /**
     * scope is never read; changedFlags holds the caller's change bits, and each branch adds one
     * more bit that records whether index changed.
     */
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changedFlags: Int) {
        when (caseIndex) {
            0 -> {
                var dirty = changedFlags
                // Record whether the index changed so the item can skip recomposition
                if (dirty and 48 == 0) dirty = dirty or if (composer.changed(index)) 32 else 16
                // With dirty 144 (caller bit 128, plus 16 for an unchanged index) and a skipping
                // composer, the whole item is reused; when the bits masked by 145 are not exactly
                // 144, the item is drawn again.
                if (dirty and 145 == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1252780155,
                            dirty,
                            -1,
                            "com.cloud.sophon.android.android.activities.channel.detail.view.DetailChannelDirectoryAddDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DetailChannelDirectoryAddDialog.kt:156)"
                        )
                    }
                    // Throws when index is beyond the list, so the grid's item count must equal
                    // items.size.
                    val directoryAddItem = items.get(index)
                    composer.startReplaceGroup(-803644659)
                    val selectHandler = onItemSelect
                    // The item is compared by identity through changedInstance, so a new but equal
                    // DirectoryAddItem still forces a new click action, while the handler is
                    // compared with changed.
                    val byInstance = composer.changed(selectHandler) or composer.changedInstance(
                        directoryAddItem
                    )
                    val confirmHandler = onConfirm
                    // onConfirm is part of the key because the action captures it too; without
                    // this check, a replaced confirm callback would stay bound to the old action.
                    val changed = byInstance or composer.changed(confirmHandler)
                    var objRememberedValue = composer.rememberedValue()
                    // The action is rebuilt only when the key changes or the slot is empty on
                    // first composition; the tag, 0 here and 1 in the other branch, is passed to
                    // AddItemClickAction as given.
                    if (changed || objRememberedValue == Composer.Empty) {
                        objRememberedValue =
                            AddItemClickAction(
                                selectHandler,
                                directoryAddItem,
                                confirmHandler,
                                0
                            )
                        composer.updateRememberedValue(objRememberedValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = objRememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    DirectoryAddItemView(directoryAddItem, onClick, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Any caseIndex other than 0 runs this branch, for example 1 or -1, with its own
                // trace and group keys.
                var dirty = changedFlags
                if (dirty and 48 == 0) dirty = dirty or if (composer.changed(index)) 32 else 16
                if (dirty and 145 == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1263508151,
                            dirty,
                            -1,
                            "com.cloud.sophon.android.android.activities.directoryoperation.base.DirectoryAddDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DirectoryAddDialog.kt:225)"
                        )
                    }
                    val directoryAddItem = items.get(index)
                    composer.startReplaceGroup(727613399)
                    val selectHandler = onItemSelect
                    val byInstance = composer.changed(selectHandler) or composer.changedInstance(
                        directoryAddItem
                    )
                    val confirmHandler = onConfirm
                    val changed = byInstance or composer.changed(confirmHandler)
                    var objRememberedValue = composer.rememberedValue()
                    if (changed || objRememberedValue == Composer.Empty) {
                        objRememberedValue =
                            AddItemClickAction(
                                selectHandler,
                                directoryAddItem,
                                confirmHandler,
                                1
                            )
                        composer.updateRememberedValue(objRememberedValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = objRememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    DirectoryAddOptionRow(directoryAddItem, onClick, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
