/*
 * Renders one lazy-list row for the element at index, choosing the row composable by kind and
 * casting the element to that row's item type. Each branch wraps onItemClick in a click object
 * kept in a remembered slot of the composition. That object is reused across recompositions until
 * the callback or the item changes. Trace events bracket the row while tracing is on.
 */
package app.compose.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.callbacks.RecognizerItemClickListener
import app.channel.members.CallbackDispatcher2
import app.overlay.ui.ActionRunner
import app.scanner.ui.PdfScannerViews
import app.sheet.ShareExpirationSelector
import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.android.models.views.PDFRecognizedOperationItem
import com.cloud.sophon.android.android.models.views.PDFScannerOperationItem
import com.cloud.sophon.android.android.models.views.RecognizerLanguageItem

// Item content of the lazy lists in the recognized-operation, recognizer-language,
// scanner-operation and share-expiration views; kind selects which one.
class ItemContentLambda(
    val items: List<Any>,
    val kind: Int,
    val onItemClick: (Any) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Starts from the caller's change flags. If the caller left the index bits (0x30) empty,
        // they are filled from the composer: 32 when index differs from the last composition, 16
        // when it is equal.
        var dirty = changed
        if (dirty and 0x30 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // The row is skipped only when bit 0x01 is clear, bits 0x10 and 0x80 are both set, and the
        // composer allows skipping. For example, changed = 0 with an unchanged index gives dirty =
        // 16, and 16 and 0x91 = 16, so the row still recomposes.
        if (dirty and 0x91 == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Kinds 0, 1 and 2 pick fixed rows; any other value, negatives included, falls through to
        // the share-expiration row.
        when (kind) {
            0 -> {
                if (isTraceInProgress()) {
                    traceEventStart(-919716750, dirty, -1,
                        "com.cloud.sophon.android.android.activities.mlkit.documentrecognized.base.PDFRecognizedOperationView.<anonymous>.<anonymous>.<anonymous> (PDFRecognizedOperationView.kt:64)")
                }
                // The cast throws if the element at index is not this branch's type, so items and
                // kind must agree.
                val op = items[index] as PDFRecognizedOperationItem
                composer.startReplaceGroup(581920777)
                // Kotlin's or on Booleans evaluates both sides, so both values are recorded by the
                // composer. The click object is rebuilt when either one differs.
                val invalid = composer.changed(onItemClick) or composer.changed(op)
                var onClick = composer.rememberedValue()
                // Composer.Empty marks a slot that was never filled, so the first composition
                // always builds the click object.
                if (invalid || onClick === Composer.Empty) {
                    onClick = CallbackDispatcher2(order = 4, primary = onItemClick, secondary = op)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                OperationItem(op, onClick as () -> Unit)
            }
            1 -> {
                if (isTraceInProgress()) {
                    traceEventStart(-1667203313, dirty, -1,
                        "com.cloud.sophon.android.android.activities.mlkit.documentrecognized.base.RecognizerLanguageSelectView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RecognizerLanguageSelectView.kt:134)")
                }
                val lang = items[index] as RecognizerLanguageItem
                composer.startReplaceGroup(643773163)
                // Only the callback is compared here, because the listener is built without the
                // language item; it is cast to a function taking the item, so the item is supplied
                // when it is called.
                val invalid = composer.changed(onItemClick)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = RecognizerItemClickListener(order = 4, primary = onItemClick)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                RecognizerLanguageSelectViewItem(lang, onClick as (RecognizerLanguageItem) -> Unit)
            }
            2 -> {
                if (isTraceInProgress()) {
                    traceEventStart(1512195374, dirty, -1,
                        "com.cloud.sophon.android.android.activities.mlkit.documentscanner.base.PDFScannerOperationView.<anonymous>.<anonymous>.<anonymous> (PDFScannerOperationView.kt:76)")
                }
                val op = items[index] as PDFScannerOperationItem
                composer.startReplaceGroup(-1804842061)
                val invalid = composer.changed(onItemClick) or composer.changed(op)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = CallbackDispatcher2(order = 12, primary = onItemClick, secondary = op)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                PdfScannerViews.operationItem(op, onClick as () -> Unit)
            }
            else -> {
                if (isTraceInProgress()) {
                    traceEventStart(-1664841599, dirty, -1,
                        "com.cloud.sophon.android.android.activities.directoryoperation.base.ShareSelectExpirationDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ShareSelectExpirationDialog.kt:136)")
                }
                val expiration = items[index] as ShareExpirationType
                // The label is computed through the composer before the replace group, so it is
                // outside the remembered click slot.
                val label = ShareExpirationSelector.getShareExpirationTypeString(expiration, composer)
                composer.startReplaceGroup(-1308648757)
                val invalid = composer.changed(onItemClick) or composer.changed(expiration)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = ActionRunner(order = 12, primary = onItemClick, secondary = expiration)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                ShareExpirationSelector.ShareSelectExpirationItem(label, onClick as () -> Unit)
            }
        }
        // Closes the trace section opened by whichever branch ran.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
