/*
 * Receives one activity result and chooses the handling by kind. Kinds 0, 1 and 2 pass the result
 * on to the owner. Any other kind reads a map of granted flags. It then either shows a denial
 * toast or sends a storage-permission-granted intent to the operation screen's view model.
 */
package app.referrer

import activityresult.ActivityResultCallback
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.t0_2
import app.directory3.DirectoryIntent
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import host.ActivityHost

/**
 * Kinds 0 to 2 forward an activity result to the owner; any other kind handles
 * the result of a permission request.
 */
class DirectoryResultCallback(
    val owner: t0_2,
    val kind: Int,
) : ActivityResultCallback<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any) {
        when (kind) {
            !in 0..2 -> {
                // This cast is unchecked. A kind outside 0..2 must only be registered for a result
                // that really is this map.
                val result = result as Map<String, @JvmSuppressWildcards Boolean>
                for ((_, isGranted) in result) {
                    // The first false flag shows the toast and leaves the method, so the intent
                    // goes out only when every entry is true. An empty map counts as all granted.
                    if (!isGranted) {
                        ((owner.c as ActivityHost).activity as DirectoryOperationActivity).showToastResource(R.string.permissions_denied)
                        return
                    }
                }
                ((owner.c as ActivityHost).activity as DirectoryOperationActivity).viewModel?.handleIntent(
                    DirectoryIntent.OnStoragePermissionGranted
                )
            }

            else -> {
                // The cast fails if a kind from 0 to 2 receives anything other than an
                // ActivityResult.
                owner.z(result as ActivityResult)
            }
        }
    }
}
