package scanner

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.cloud.sophon.android.android.R

/**
 * The actions on the download row that was tapped, shown while [isVisible] holds true: open the downloaded file, or
 * delete the task with its file. Either action, or dismissing, hides it again.
 */
@Composable
fun DocumentScannerLauncher(isVisible: MutableState<Boolean>, onOpen: () -> Unit, onDelete: () -> Unit) {
    if (!isVisible.value) return
    AlertDialog(
        onDismissRequest = { isVisible.value = false },
        text = {
            Column {
                TextButton(onClick = {
                    isVisible.value = false
                    onOpen()
                }) { Text(stringResource(R.string.open_file_type)) }
                TextButton(onClick = {
                    isVisible.value = false
                    onDelete()
                }) { Text(stringResource(R.string.delete_download_tasks_and_local_files)) }
            }
        },
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = { isVisible.value = false }) { Text(stringResource(R.string.cancel)) }
        }
    )
}
