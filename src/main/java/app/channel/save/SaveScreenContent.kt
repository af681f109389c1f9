/*
 * Lays out the save screen as a full-size list with a white button bar drawn over its bottom.
 * SaveScreenListBuilder builds the list rows from the colours and directory state. The button
 * label follows the current file's type, and clicks go to the view model's
 * changePathDialogFileDetail.
 */
package app.channel.save

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.theme.AppColors
import app.compose.widgets.LoginSubmitButton

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.FileExtensionType

@Composable
fun SaveScreenContent(
    colors: AppColors,
    directoryState: State<SaveModel>,
    actions: SaveViewModel,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // Keyed on the State holder rather than its value, so the builder and its lambda
            // survive directory updates and are recreated only when colors or the holder instance
            // change.
            LazyColumn(
                content = remember(colors, directoryState) { val builder = SaveScreenListBuilder(colors, directoryState); { scope: LazyListScope -> builder(scope) } }
            )
        }

        // Declared after the list so it draws on top; full width plus BottomEnd alignment anchors
        // it along the screen bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomEnd)
                .background(Color.White)
                .padding(16.dp),
            contentAlignment = Alignment.BottomEnd
        ) {
            // Videos can be played directly; other files are shown in their folder.
            val fileDetail = directoryState.value.fileDetail
            // A null fileDetail falls through to the else branch, so the folder label shows even
            // when no file is present.
            val txt = if (fileDetail?.fileExtensionType == FileExtensionType.VIDEO) {
                R.string.Play_video
            } else {
                R.string.view_in_folder
            }

            // Always enabled, so the click reaches the view model even when fileDetail is null.
            LoginSubmitButton(
                text = stringResource(txt),
                onClick = actions::changePathDialogFileDetail,
                enabled = true
            )
        }
    }
}
