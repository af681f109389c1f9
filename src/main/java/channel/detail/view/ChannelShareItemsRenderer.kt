/*
 * Supplies the per-index content function for lazy lists of share operations, in the four-argument
 * form that a LazyItemScope item call expects. On each call it reads the item at index from the
 * ArrayList, builds or reuses a remembered click action that wraps onItemClick and that item, and
 * passes it to a row composable together with showLabel. All four branches run the same steps in
 * the same order: add the index's change state to the dirty flags, possibly skip, open a trace
 * section, remember the click action inside a replace group, draw the row, then close the trace
 * section.
 */
package channel.detail.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.cloud.sophon.android.android.models.views.ShareOperationItem
import directoryoperation.base.GalteFenOperationRow
import java.util.ArrayList

/**
 * Item content for a lazy list of share operations. caseIndex picks the branch: 0 and 1 draw
 * ChannelShareOperationRow, while 2 and any other value draw GalteFenOperationRow.
 */
class ChannelShareItemsRenderer(
    private val items: ArrayList<ShareOperationItem>,
    private val showLabel: Boolean,
    private val onItemClick: (ShareOperationItem) -> Unit,
    private val caseIndex: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * scope is never read; index picks the list element, and changedFlags carries the caller's
     * change bits, which each branch copies into dirty before deciding whether to skip.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changedFlags: Int) {
        when (caseIndex) {
            0 -> {
                var dirty = changedFlags
                // Record whether the index changed so the item can skip recomposition
                if (dirty and 48 == 0) dirty = dirty or if (composer.changed(index)) 32 else 16
                // Skips only when bits 128 and 16 are set, bit 1 is clear and the composer allows
                // skipping. For example, changedFlags 128 with an unchanged index gives dirty 144,
                // and 144 and 145 is 144, so the earlier output is kept; a changed index gives
                // 160, and 160 and 145 is 128, so the row is drawn again.
                if (dirty and 145 == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Tracing is optional, and this start is paired with the traceEventEnd at the
                    // end of the branch under the same check.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -617204666,
                            dirty,
                            -1,
                            "com.cloud.sophon.android.android.activities.channel.detail.view.ChannelShareDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChannelShareDialog.kt:157)"
                        )
                    }
                    // Throws IndexOutOfBoundsException when index is outside the list, so the item
                    // count given to the lazy list must match items.size.
                    val shareOperationItem = items.get(index)
                    // The replace group holds the remembered slot at a stable place inside this
                    // item, and it has to be closed by endReplaceGroup before the row is drawn.
                    composer.startReplaceGroup(1958477049)
                    val clickHandler = onItemClick
                    // The infix or evaluates both sides, so each changed call runs and records its
                    // value even when the first one already reports a change.
                    val changed = composer.changed(clickHandler) or composer.changed(shareOperationItem)
                    var objRememberedValue = composer.rememberedValue()
                    // A new ShareItemClickAction is built only when the handler or the item
                    // differs from the last composition, or when the slot is still empty on first
                    // composition; otherwise the stored instance is reused, so the row receives
                    // the same onClick object.
                    if (changed || objRememberedValue == Composer.Empty) {
                        objRememberedValue =
                            ShareItemClickAction(
                                clickHandler,
                                shareOperationItem,
                                0
                            )
                        composer.updateRememberedValue(objRememberedValue)
                    }
                    // rememberedValue returns Any?, so the value is cast back to a no-argument
                    // callback; in this group the slot holds the ShareItemClickAction written just
                    // above.
                    @Suppress("UNCHECKED_CAST")
                    val onClick = objRememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    ChannelShareOperationRow(
                        shareOperationItem,
                        showLabel,
                        onClick,
                        composer,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Same steps as case 0, with its own trace and group keys; the row is still
            // ChannelShareOperationRow, and only the tag given to ShareItemClickAction changes
            // from 0 to 1.
            1 -> {
                var dirty = changedFlags
                if (dirty and 48 == 0) dirty = dirty or if (composer.changed(index)) 32 else 16
                if (dirty and 145 == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -284941649,
                            dirty,
                            -1,
                            "com.cloud.sophon.android.android.activities.channel.detail.view.ChannelShareDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChannelShareDialog.kt:184)"
                        )
                    }
                    val shareOperationItem = items.get(index)
                    composer.startReplaceGroup(1958511385)
                    val clickHandler = onItemClick
                    val changed = composer.changed(clickHandler) or composer.changed(shareOperationItem)
                    var objRememberedValue = composer.rememberedValue()
                    if (changed || objRememberedValue == Composer.Empty) {
                        objRememberedValue =
                            ShareItemClickAction(
                                clickHandler,
                                shareOperationItem,
                                1
                            )
                        composer.updateRememberedValue(objRememberedValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = objRememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    ChannelShareOperationRow(
                        shareOperationItem,
                        showLabel,
                        onClick,
                        composer,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // From this branch on, the row drawn is GalteFenOperationRow instead of
            // ChannelShareOperationRow, and the click action is tagged 2.
            2 -> {
                var dirty = changedFlags
                if (dirty and 48 == 0) dirty = dirty or if (composer.changed(index)) 32 else 16
                if (dirty and 145 == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1054437140,
                            dirty,
                            -1,
                            "com.cloud.sophon.android.android.activities.directoryoperation.base.GalteFenDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GalteFenDialog.kt:175)"
                        )
                    }
                    val shareOperationItem = items.get(index)
                    composer.startReplaceGroup(-1335688799)
                    val clickHandler = onItemClick
                    val changed = composer.changed(clickHandler) or composer.changed(shareOperationItem)
                    var objRememberedValue = composer.rememberedValue()
                    if (changed || objRememberedValue == Composer.Empty) {
                        objRememberedValue =
                            ShareItemClickAction(
                                clickHandler,
                                shareOperationItem,
                                2
                            )
                        composer.updateRememberedValue(objRememberedValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = objRememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    GalteFenOperationRow(
                        shareOperationItem,
                        showLabel,
                        onClick,
                        composer,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Any caseIndex other than 0, 1 or 2 lands here, for example 5 or -1, and builds
                // its click action with tag 3.
                var dirty = changedFlags
                if (dirty and 48 == 0) dirty = dirty or if (composer.changed(index)) 32 else 16
                if (dirty and 145 == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            657983061,
                            dirty,
                            -1,
                            "com.cloud.sophon.android.android.activities.directoryoperation.base.GalteFenDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GalteFenDialog.kt:202)"
                        )
                    }
                    val shareOperationItem = items.get(index)
                    composer.startReplaceGroup(-1335654463)
                    val clickHandler = onItemClick
                    val changed = composer.changed(clickHandler) or composer.changed(shareOperationItem)
                    var objRememberedValue = composer.rememberedValue()
                    if (changed || objRememberedValue == Composer.Empty) {
                        objRememberedValue =
                            ShareItemClickAction(
                                clickHandler,
                                shareOperationItem,
                                3
                            )
                        composer.updateRememberedValue(objRememberedValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = objRememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    GalteFenOperationRow(
                        shareOperationItem,
                        showLabel,
                        onClick,
                        composer,
                        0
                    )
                    // Closes the trace section opened above; a skipped item never starts a
                    // section, so it never ends one either.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
