/*
 * Renders a bottom sheet body as a full-width column of two 60dp buttons separated by a 5dp
 * spacer. The first button shows UploadDeleteButtonContent and the second shows the localized
 * cancel label. Both click handlers get the same coroutine scope, sheet state and visibility flag,
 * each with a different integer code. What happens to the sheet after a click is therefore decided
 * by those handler types, not here. The file-level opt-in is required because SheetState is an
 * experimental Material3 API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.composables

import androidx.compose.foundation.background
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.cloud.sophon.android.android.R

@Composable
fun ColumnScope.UploadBottomSheetContent(
    colors: AppColors,
    onDismiss: () -> Unit,
    scope: kotlinx.coroutines.CoroutineScope,
    sheetState: SheetState,
    visibleState: MutableState<Boolean>
) {
    // Padding comes before background, so the 20dp bottom gap lies outside the painted area and is
    // not filled with sheetBackground.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp)
            .background(colors.sheetBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TextButton(
            onClick = remember(onDismiss, scope, sheetState, visibleState) {
                SheetClickHandler(onDismiss, scope, sheetState, visibleState, 2)
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.buttonBackground)
                .height(60.dp)
        ) { UploadDeleteButtonContent(colors) }

        Spacer(modifier = Modifier.height(5.dp))

        TextButton(
            onClick = remember(scope, sheetState, visibleState) {
                // Unlike the first handler, this one is not given onDismiss, so that callback is
                // never passed into the cancel path.
                SheetActionLauncher(scope, sheetState, visibleState, 3)
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.buttonBackground)
                .height(60.dp)
        ) {
            Text(
                text = stringResource(R.string.cancel),
                style = MaterialTheme.typography.labelMedium.copy(colors.buttonText),
                textAlign = TextAlign.Center
            )
        }
    }
}
