package app.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.R

/**
 * The base of the screens' intents: each view model's onIntent/handleIntent takes its own subclasses.
 * The companion holds the shared dialog that asks before a long-pressed item is deleted.
 */
abstract class MelmeLorAction {
    companion object {
        /** While [show] is true, asks to confirm; confirming calls [onConfirm], either button closes it. */
        @Composable
        fun ShowDialog(show: MutableState<Boolean>, onConfirm: () -> Unit) {
            if (!show.value) return
            val colors = CompositionLocals.current
            AlertDialog(
                onDismissRequest = { show.value = false },
                text = { Text(stringResource(R.string.dialog_delete), color = colors.textPrimary) },
                confirmButton = {
                    TextButton(onClick = { show.value = false; onConfirm() }) {
                        Text(stringResource(R.string.dialog_confirm), color = colors.textLink)
                    }
                },
                dismissButton = {
                    TextButton(onClick = { show.value = false }) {
                        Text(stringResource(R.string.dialog_cancel), color = colors.textSecondary)
                    }
                },
                containerColor = colors.dialogBackground,
            )
        }

        /** While [show] is true, tells that the text was copied; closing it clears [show] and calls [onDismiss]. */
        @Composable
        fun showCopyDialog(show: MutableState<Boolean>, onDismiss: () -> Unit) {
            if (!show.value) return
            val colors = CompositionLocals.current
            val close = { show.value = false; onDismiss() }
            AlertDialog(
                onDismissRequest = close,
                text = { Text(stringResource(R.string.copy_successful), color = colors.textPrimary) },
                confirmButton = {
                    TextButton(onClick = close) {
                        Text(stringResource(R.string.dialog_confirm), color = colors.textLink)
                    }
                },
                containerColor = colors.dialogBackground,
            )
        }
    }
}
