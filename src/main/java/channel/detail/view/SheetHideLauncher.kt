@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package channel.detail.view

import activities.channel.dialog.SheetDismissEffect
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import app.ui.avatar.SheetHideEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click callback that starts a sheet-closing routine on scope. caseIndex 0–3 picks the routine,
 * and any other value falls back to SheetHideEffect.
 */
class SheetHideLauncher(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val selectedIndex: MutableIntState,
    private val caseIndex: Int
) : () -> Unit {
    /**
     * The hide runs in the launched coroutine, and invoke does not wait for it to finish.
     */
    override fun invoke() {
        when (caseIndex) {
            // Cases 0 to 2 (the channel item menu and two other sheets) hide the sheet, clear the
            // selection and then report the dismissal.
            0, 1, 2 -> scope.launch { SheetHideCoroutine(sheetState, onDismiss, selectedIndex) }
            3 -> scope.launch { SheetDismissEffect(sheetState, onDismiss, selectedIndex) }
            else -> scope.launch { SheetHideEffect(sheetState, onDismiss, selectedIndex) }
        }
    }
}
