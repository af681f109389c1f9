package com.cloud.sophon.android.android.activities.directoryoperation

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.directory3.FilesPicked
import com.cloud.sophon.android.android.R

/**
 * The system file picker of a DirectoryOperationActivity. The picked documents go to the screen's
 * view model as FilesPicked; the launchers are registered when the activity is constructed.
 */
class FilePickerHelper(private val activity: DirectoryOperationActivity) {

    private val pickLauncher = activity.registerForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments()
    ) { uris: List<Uri> ->
        // Cancelling the picker gives an empty list, which uploads nothing.
        if (uris.isNotEmpty()) {
            activity.viewModel?.handleIntent(FilesPicked(uris))
        }
    }

    private val permissionLauncher = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result: Map<String, Boolean> ->
        if (result.values.all { it }) {
            launchPicker(arrayOf("image/*", "video/*"), "image/*")
        } else {
            activity.showToastResource(R.string.permissions_denied)
        }
    }

    /**
     * Opens the picker for the given MIME types; fallbackType is used when no type is given.
     */
    fun launchPicker(mimeTypes: Array<String>, fallbackType: String) {
        pickLauncher.launch(if (mimeTypes.isEmpty()) arrayOf(fallbackType) else mimeTypes)
    }

    /** Asks for read access to photos and videos, then opens the picker for them. */
    fun requestMediaPermission() {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        val granted = permissions.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
        if (granted) {
            launchPicker(arrayOf("image/*", "video/*"), "image/*")
        } else {
            permissionLauncher.launch(permissions)
        }
    }
}
