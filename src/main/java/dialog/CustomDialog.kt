package dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.window.Dialog
import app.theme.CompositionLocals
import unnamed.CustomDialogContent

/**
 * A confirm dialog with a title, a message and cancel/confirm buttons (the body is CustomDialogContent), shown
 * while [isShow]. Back and outside taps cancel.
 */
@Composable
fun CustomDialog(
    title: String,
    message: String,
    confirm: String,
    cancel: String,
    confirmColor: Color,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    isShow: Boolean,
) {
    if (isShow) {
        Dialog(onDismissRequest = onCancel) {
            CustomDialogContent(
                CompositionLocals.current, title, message, onCancel, onConfirm, cancel, confirm,
                confirmColor.toArgb().toLong() and 0xFFFFFFFFL,
            )()
        }
    }
}
