package app.overlay.ui

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.cloud.sophon.android.android.R

/**
 * The row's pop-up menu: while [visible] is true it offers the delete action; choosing it closes the
 * menu and calls [onAction], tapping outside only closes it.
 */
@Composable
fun PopupMenu(visible: MutableState<Boolean>, onAction: () -> Unit) {
    DropdownMenu(expanded = visible.value, onDismissRequest = { visible.value = false }) {
        DropdownMenuItem(
            text = { Text(stringResource(R.string.dialog_delete)) },
            onClick = {
                visible.value = false
                onAction()
            }
        )
    }
}
