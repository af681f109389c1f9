/*
 * Shows the sheet when isVisible is true and hides it otherwise; invoke suspends until the chosen
 * state call returns.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package channel.detail.view

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class SheetToggleEffect(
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
