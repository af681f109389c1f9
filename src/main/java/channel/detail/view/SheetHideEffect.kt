/*
 * Suspends while the sheet hides and calls onDisplayStateChanged only after hide returns, so if
 * hide throws, for example on cancellation, the callback is skipped.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package channel.detail.view

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class SheetHideEffect(
  val sheetState: SheetState,
  val onDisplayStateChanged: () -> Unit,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    sheetState.hide()
    onDisplayStateChanged()
  }
}
