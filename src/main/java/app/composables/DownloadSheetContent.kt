/*
 * Renders the body of a bottom sheet as three full-width rows stacked on the sheet background: a
 * tappable label, a tappable title with a smaller secondary line, and a bottom button. Each tap
 * launches a coroutine in the caller's scope that first hides the sheet, then sets the caller's
 * visibility flag to false, and for the first two rows finally calls onDismiss or onConfirm. The
 * bottom button only hides and resets, calling neither callback. The caller owns the scope, the
 * sheet state and the flag.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.cloud.sophon.android.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ColumnScope.DownloadSheetContent(
    palette: AppColors,
    scope: CoroutineScope,
    sheetState: SheetState,
    visibleState: MutableState<Boolean>,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Padding comes before background, so the 20dp bottom strip is left outside the painted
    // sheetBackground area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp)
            .background(palette.sheetBackground)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(palette.itemBackground)
                .clickable {
                    // hide() suspends until the sheet is hidden, so the flag and onDismiss change
                    // only afterwards; if the hide is cancelled, neither runs.
                    scope.launch {
                        sheetState.hide()
                        visibleState.value = false
                        onDismiss()
                    }
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(25.dp))
            Text(
                stringResource(R.string.open_file_type),
                style = MaterialTheme.typography.labelMedium.copy(color = palette.textPrimary),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(15.dp))
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(palette.itemBackground)
                .clickable {
                    // Same hide, reset, callback order as the first row, ending in onConfirm
                    // instead of onDismiss.
                    scope.launch {
                        sheetState.hide()
                        visibleState.value = false
                        onConfirm()
                    }
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(15.dp))
            Text(
                stringResource(R.string.delete_the_task_in_progress),
                style = MaterialTheme.typography.labelMedium.copy(color = palette.textPrimary),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(8.dp))
            // The secondary line differs from the title only by textSecondary color and a 14.sp
            // size override.
            Text(
                stringResource(R.string.delete_download_tasks_and_local_files),
                style = MaterialTheme.typography.labelMedium.copy(
                    color = palette.textSecondary,
                    fontSize = 14.sp
                ),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(10.dp))
        }
        // The rows paint itemBackground over the column's sheetBackground, so this 5dp gap shows
        // as a separator.
        Spacer(Modifier.height(5.dp))
        // Closes the sheet with no callback; its label comes from UploadDeleteButtonContent, which
        // shows the same string as the second row's title.
        TextButton(
            onClick = {
                scope.launch {
                    sheetState.hide()
                    visibleState.value = false
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(palette.itemBackground)
                .height(60.dp),
            content = {
                UploadDeleteButtonContent(palette = palette)
            }
        )
    }
}
