/*
 * Wraps content in a clickable Box that, on tap, asks the system for a set of runtime permissions
 * and reports one combined outcome: granted only if every requested permission was granted, and
 * denied otherwise. The storage variant picks the media-read permissions on Android 13 and later
 * and the legacy external storage pair before that, then delegates to the generic request.
 */
package app.ui.base

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

@Composable
fun PermissionRequest(
    modifier: Modifier, permissions: Array<String>, content: @Composable () -> Unit,
    onPermissionGranted: () -> Unit, onPermissionDenied: () -> Unit
) {
    val context = LocalContext.current
    // Keyed on both callbacks, so a new callback pair builds a new result handler instead of
    // calling stale lambdas.
    val contextPermissionCallback = remember(onPermissionGranted, onPermissionDenied) {
        { permissions: Map<String, Boolean> ->
            val result = permissions.all { it.value }
            if (result) {
                onPermissionGranted()
            } else {
                onPermissionDenied()
            }
        }
    }
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        contextPermissionCallback
    )
    Box(
        modifier = modifier.clickable { launcher.launch(permissions) },
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}

@Composable
fun PermissionStorageRequest(
    modifier: Modifier = Modifier, onPermissionGranted: () -> Unit,
    onPermissionDenied: () -> Unit, content: @Composable () -> Unit
) {
    // The READ_MEDIA_* permissions exist only from API 33, which is TIRAMISU.
    val storagePermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        )
    } else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    // 请求权限
    PermissionRequest(
        modifier = modifier,
        permissions = storagePermissions,
        onPermissionGranted = onPermissionGranted,
        onPermissionDenied = onPermissionDenied,
        content = content
    )
}
