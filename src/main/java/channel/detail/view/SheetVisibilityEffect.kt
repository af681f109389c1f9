/*
 * Wraps a show-or-hide request for a SheetState as a suspend function value; invoking it suspends
 * until show or hide returns.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package channel.detail.view

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class SheetVisibilityEffect(val show: Boolean, val sheetState: SheetState) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (show) sheetState.show() else sheetState.hide()
  }
}
