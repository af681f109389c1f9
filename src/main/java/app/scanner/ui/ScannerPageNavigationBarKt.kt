/*
 * Draws the document scanner's top bar: undo and redo icons on the left, a previous/next page
 * control with a page counter in the middle, and an empty slot on the right. Everything is read
 * from the view model's uiState, and taps call back into the view model, whose new state then
 * recomposes the bar.
 */
@file:JvmName("ScannerPageNavigationBarKt")

package app.scanner.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.documentscanner.DocumentScannerViewModel
import app.theme.LocalAppColors
import com.cloud.sophon.android.android.R
import kotlin.math.min

@Composable
fun ScannerPageNavigationBar(viewModel: DocumentScannerViewModel) {
    // collectAsState makes this composable recompose whenever uiState emits, so icons, enabled
    // flags and the counter always reflect the latest state.
    val uiState by viewModel.uiState.collectAsState()
    // The theme colors from the composition local supply the counter text color.
    val localValue = LocalAppColors.current
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 9.dp)
    ) {
        // Each of the three children gets weight 1f, so every one takes a third of the width.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.weight(1f)
        ) {
            // The same isCanUndo flag picks the drawable and the clickable enabled state, so a
            // grey icon never reacts to taps.
            Image(
                painter = painterResource(if (uiState.isCanUndo) R.drawable.ic_pdf_operation_undo_enable else R.drawable.ic_pdf_operation_undo_disable),
                contentDescription = "Undo",
                modifier = Modifier
                    .size(22.dp)
                    .clickable(uiState.isCanUndo) { viewModel.undo() }
            )
            Spacer(modifier = Modifier.width(12.dp))
            Image(
                painter = painterResource(if (uiState.isCanRedo) R.drawable.ic_pdf_operation_redo_enable else R.drawable.ic_pdf_operation_redo_disable),
                contentDescription = "Redo",
                modifier = Modifier
                    .size(22.dp)
                    .clickable(uiState.isCanRedo) { viewModel.redo() }
            )
        }

        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.weight(1f)
        ) {
            // Previous is enabled only when currentPage > 0, so page 0 cannot step back.
            Image(
                painter = painterResource(
                    if (uiState.currentPage > 0) R.drawable.ic_pdf_operation_left_enable
                    else R.drawable.ic_pdf_operation_left_disable
                ),
                contentDescription = "Previous Page",
                modifier = Modifier
                    .size(16.dp)
                    .clickable(enabled = uiState.currentPage > 0) { viewModel.previousPage() }
            )
            Spacer(modifier = Modifier.width(12.dp))

            // The counter uses showList.size - 1 as the total and caps the current number at it.
            // With size 4 it shows 1/3 at currentPage 0, 3/3 at currentPage 2, and 3/3 at
            // currentPage 3 because min(4, 3) = 3.
            Text(
                text ="${ min(uiState.currentPage + 1 , (uiState.showList.size - 1)) }/${ (uiState.showList.size - 1) }",
                style = MaterialTheme.typography.bodyMedium.copy(
                color = localValue.contentText,
                fontSize = 14.sp,
                ),
            )
            Spacer(modifier = Modifier.width(12.dp))

            // Next is enabled only while currentPage < showList.size - 1. With size 4, currentPage
            // 2 can advance but 3 cannot.
            Image(
                painter = painterResource(
                    if (uiState.currentPage < uiState.showList.size - 1) R.drawable.ic_pdf_operation_right_enable
                    else R.drawable.ic_pdf_operation_right_disable
                ),
                contentDescription = "Next Page",
                modifier = Modifier
                    .size(16.dp)
                    .clickable(enabled = uiState.currentPage < uiState.showList.size - 1) { viewModel.nextPage() }
            )
        }
        // This empty weighted box balances the left row, which keeps the page control centred in
        // the bar.
        Box(modifier = Modifier.weight(1f))
    }
}
