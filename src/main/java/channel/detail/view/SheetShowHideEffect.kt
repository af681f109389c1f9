/*
 * Moves the sheet to match isVisible, suspending in show when it is true and in hide when it is
 * false, and returns when that call finishes.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package channel.detail.view

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class SheetShowHideEffect(
  val isVisible: Boolean,
  val sheetState: SheetState,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    if (isVisible) {
      sheetState.show()
    } else {
      sheetState.hide()
    }
  }
}
