package permission

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import image.requestStoragePermissions

/**
 * Asks for the storage permissions (image.requestStoragePermissions) and composes
 * [onPermissionsGranted] once they are granted; a refusal calls [onPermissionsDenied]. No
 * rationale dialog is shown, so [onDismiss] is not called.
 */
@Composable
fun RequestStoragePermissions(
    onPermissionsDenied: () -> Unit,
    onDismiss: () -> Unit,
    onPermissionsGranted: @Composable () -> Unit,
) {
    var granted by remember { mutableStateOf(false) }
    requestStoragePermissions(Modifier, onGranted = { granted = true }, onDenied = onPermissionsDenied) {
        if (granted) onPermissionsGranted()
    }
}
