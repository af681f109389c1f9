package app.ui.compose

import android.app.UiModeManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.splash.olduser.UserType

/**
 * The base type of several screens' intents (each view model's handleIntent takes it). Its companion reaches the
 * dialogs and helpers of this package under the names that the code calls.
 */
abstract class AppUtils {
    companion object {
        @JvmStatic
        @Composable
        fun showChannelCustomDialog(
            show: Boolean,
            message: String,
            subMessage: String?,
            value: Long,
            confirmText: String?,
            onConfirm: () -> Unit,
            onCancel: () -> Unit,
        ) = ChannelCustomDialog(show, message, subMessage, value, confirmText, onConfirm, onCancel)

        /** The same dialog with its colour given as a Color. */
        @Composable
        fun showChannelCustomDialog(
            show: Boolean,
            message: String,
            subMessage: String?,
            color: Color,
            confirmText: String?,
            onConfirm: () -> Unit,
            onCancel: () -> Unit,
        ) = ChannelCustomDialog(show, message, subMessage, color.toArgb().toLong(), confirmText, onConfirm, onCancel)

        @JvmStatic
        @Composable
        fun showSetCompressPasswordDialog(
            show: Boolean,
            showError: Boolean,
            rememberPassword: Boolean,
            onRememberPasswordChange: (Boolean) -> Unit,
            onConfirm: (String) -> Unit,
            onDismiss: (() -> Unit)?,
        ) = SetCompressPasswordDialog(show, showError, rememberPassword, onRememberPasswordChange, onConfirm, onDismiss)

        @JvmStatic
        fun isNewState(uiType: UserType?): Boolean = uiType?.isNew() == true

        val uiModeManager: UiModeManager? get() = app.ui.compose.uiModeManager
    }
}
