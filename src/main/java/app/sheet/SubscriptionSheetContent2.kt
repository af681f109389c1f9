/*
 * Wraps SubscriptionBottomSheetContent in a full-size transparent Surface and forwards every
 * argument unchanged. The DirectoryViewModel is handed over as subscriptionActions, and the
 * caller-owned visible state is passed through so the inner content can read and change it.
 */
package app.sheet

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import app.directory3.DirectoryViewModel

import com.cloud.sophon.android.android.models.views.SubscriptionDialogItem

import kotlinx.coroutines.CoroutineScope

// Full-size transparent surface hosting the subscription sheet content.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionSheetContent(
    item: SubscriptionDialogItem,
    subscriptionActions: DirectoryViewModel,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    visible: MutableState<Boolean>,
) {
    // The Surface fills all available space but paints no fill of its own, because its colour is
    // transparent. Only what the inner content draws is visible over whatever lies behind it.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Transparent,
    ) {
        SubscriptionBottomSheetContent(
            item = item,
            subscriptionActions = subscriptionActions,
            scope = scope,
            sheetState = sheetState,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
            visible = visible,
        )
    }
}
