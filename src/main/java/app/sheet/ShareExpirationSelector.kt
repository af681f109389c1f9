/*
 * Shows a modal bottom sheet of share expiration choices. The visible flag drives the sheet state
 * through SheetVisibilityCoroutine. The sheet is composed only while that state reports it
 * visible. A dismissal animates the sheet out before onCancel runs. ShareSelectExpirationItem
 * draws one tappable row, and getShareExpirationTypeString maps each expiration type to its
 * localized label.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import app.theme.CompositionLocals
import kotlinx.coroutines.launch

@Composable
fun ShareSelectExpirationDialog(
    visible: Boolean,
    expirationTypeList: List<ShareExpirationType>,
    onCancel: () -> Unit,
    onSelect: (ShareExpirationType) -> Unit,
) {
    val localColors = CompositionLocals.current
    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded the sheet moves straight between hidden and fully expanded.
    val modalState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on visible, so each change of the flag cancels any running animation and starts a new
    // show or hide.
    LaunchedEffect(visible) { SheetVisibilityCoroutine(visible, modalState) }

    // While the state reports the sheet hidden, nothing is composed, so a finished hide also
    // removes the sheet from composition.
    if (!modalState.isVisible) return

    ModalBottomSheet(
        // Animate the sheet out before reporting the dismissal
        onDismissRequest = { scope.launch { HideSheetThenCallback(modalState, onCancel) } },
        sheetState = modalState,
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        containerColor = localColors.k,
        dragHandle = { Box(modifier = Modifier.padding(vertical = 5.dp, horizontal = 20.dp)) }
    ) {
        // Builds the content holder from the colors, the options and both callbacks, then calls
        // Content with that holder as receiver.
        with(ShareSelectExpirationDialogContent(localColors, expirationTypeList, onSelect, onCancel)) { Content() }
    }
}

/**
 * Draws a full-width row 55 dp tall; a tap anywhere on it calls onClick, and the label is
 * centered.
 */
@Composable
fun ShareSelectExpirationItem(
    value: String,
    onClick: () -> Unit,
) {
    val colors = CompositionLocals.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .clickable(onClick = onClick)
    ) {
        Text(
            value,
            Modifier.align(Alignment.Center),
            style = MaterialTheme.typography.bodyLarge.copy(color = colors.r)
        )
    }
}

/**
 * Must run in composition because stringResource reads the current resources; any type without its
 * own branch gets an empty string.
 */
@Composable
fun getShareExpirationTypeString(type: ShareExpirationType): String {
    return when (type) {
        ShareExpirationType.SEVEN_DAYS -> stringResource(R.string.expiration_seven_days)
        ShareExpirationType.FIFTEEN_DAYS -> stringResource(R.string.expiration_fifteen_days)
        ShareExpirationType.THIRTY_DAYS -> stringResource(R.string.expiration_thirty_days)
        ShareExpirationType.PERMANENT -> stringResource(R.string.expiration_permanent)
        else -> ""
    }
}
