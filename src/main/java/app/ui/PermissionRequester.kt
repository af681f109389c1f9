/*
 * Turns the Activity Result permission request into a suspending call. requestPermissions stores
 * its continuation and launches the system request. onPermissionsResult receives the answer and
 * either finishes at once or shows a dialog whose buttons call completeRequest or relaunch the
 * same launcher. completeRequest is the only place that resumes and clears the stored
 * continuation, so whichever path answers first decides the result. The launcher is registered
 * while the object is built, so the object has to be constructed before the activity is started.
 */
package app.ui

import android.Manifest
import android.app.AlertDialog
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.cloud.sophon.android.android.R
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 权限请求管理器。
 *
 * 基于 ComponentActivity.registerForActivityResult 封装权限请求。
 *
 * @param appActivity 所属 Activity，用于注册 ActivityResult 回调。
 */
class PermissionRequester(appActivity: ComponentActivity) {

    /**
     * Held weakly so this object does not keep the activity alive; every use reads it again and
     * copes with null.
     */
    val activityRef = WeakReference<ComponentActivity>(appActivity)
    /**
     * Null when the activity was already gone at construction; requestPermissions then returns
     * false.
     */
    val launcher: ActivityResultLauncher<Array<String>>? =
        activityRef.get()?.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
            ::onPermissionsResult
        )
    /**
     * Only one pending request is kept, and ChannelItemAction action 0 sets it to null on
     * cancellation.
     */
    var continuation: CancellableContinuation<Boolean>? = null

    /** 权限名称到友好显示名称的映射。 */
    val permissionLabels = mapOf(
        Manifest.permission.CAMERA to R.string.permission_camera,
        Manifest.permission.READ_EXTERNAL_STORAGE to R.string.permission_read_external_storage,
        Manifest.permission.WRITE_EXTERNAL_STORAGE to R.string.permission_write_external_storage,
        Manifest.permission.ACCESS_FINE_LOCATION to R.string.permission_access_fine_location,
        Manifest.permission.ACCESS_COARSE_LOCATION to R.string.permission_access_coarse_location,
        Manifest.permission.READ_CONTACTS to R.string.permission_read_contacts,
        Manifest.permission.WRITE_CONTACTS to R.string.permission_write_contacts,
        Manifest.permission.POST_NOTIFICATIONS to R.string.permission_post_notifications,
        Manifest.permission.BODY_SENSORS to R.string.permission_body_sensors,
        Manifest.permission.ACTIVITY_RECOGNITION to R.string.permission_activity_recognition,
        Manifest.permission.READ_PHONE_STATE to R.string.permission_read_phone_state,
        Manifest.permission.CALL_PHONE to R.string.permission_call_phone,
        Manifest.permission.SYSTEM_ALERT_WINDOW to R.string.permission_system_alert_window,
        Manifest.permission.REQUEST_INSTALL_PACKAGES to R.string.permission_request_install_packages,
        Manifest.permission.FOREGROUND_SERVICE to R.string.permission_foreground_service,
        Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC to R.string.permission_foreground_service_data_sync,
        Manifest.permission.BLUETOOTH_SCAN to R.string.permission_bluetooth_scan,
        Manifest.permission.BLUETOOTH_CONNECT to R.string.permission_bluetooth_connect,
    )

    /**
     * Mapped names use their string resource. Other names are built from the text after the last
     * dot, so android.permission.RECORD_AUDIO gives "Record Audio", which is put into
     * permission_unknown_format. Once the activity is gone every label becomes an empty string.
     */
    fun formatPermissions(permissions: Collection<String>): String {
        val labels = permissions.map { permission ->
            permissionLabels[permission]?.let { resId ->
                activityRef.get()?.getString(resId)
            } ?: permission.substringAfterLast(".")
                .split("_").joinToString(" ") { it.lowercase(Locale.ROOT).replaceFirstChar { c -> c.uppercase(Locale.ROOT) } }
                .let { fallback ->
                    activityRef.get()?.getString(
                        R.string.permission_unknown_format, fallback
                    )
                } ?: ""
        }
        // A single label is returned bare; several become bullet lines, so labels A and B give "•
        // A\n• B".
        return if (labels.isEmpty()) "" else if (labels.size == 1) labels.first()
        else labels.joinToString(prefix = "• ", separator = "\n• ")
    }

    /**
     * Synchronized so the check, the resume and the clear happen as one step when several
     * callbacks answer. The isActive check skips a continuation that was already cancelled.
     */
    @Synchronized
    fun completeRequest(granted: Boolean) {
        continuation?.let {
            if (it.isActive) it.resumeWith(Result.success(granted))
            continuation = null
        }
    }

    /**
     * Asks for the permissions and suspends until the answer: true at once when nothing is asked,
     * false when the activity was already gone.
     */
    suspend fun requestPermissions(permissions: List<String>): Boolean {
        if (permissions.isEmpty()) return true
        val launcher = launcher ?: return false
        return suspendCancellableCoroutine { cont ->
            continuation = cont
            // A cancelled request drops its continuation, so a late answer resumes nothing.
            cont.invokeOnCancellation { ChannelItemAction(this, 0)(it) }
            // The continuation is stored before launching so that the result callback finds it.
            launcher.launch(permissions.toTypedArray())
        }
    }

    /**
     * The launcher's answer. With nothing denied the request ends with true. Otherwise a dialog
     * names the denied permissions: while Android would show a rationale for one of them it offers
     * to ask again, else it offers the app's settings; its negative button or cancelling it ends
     * the request with false. Once the activity is gone no dialog appears.
     */
    fun onPermissionsResult(result: Map<String, Boolean>) {
        // Only entries with false count as denied, and the set keeps each name once for the
        // dialog.
        val denied = result.entries.filter { !it.value }.map { it.key }.toSet()
        if (denied.isEmpty()) {
            completeRequest(true)
            return
        }
        // Without the activity this returns without calling completeRequest, so the stored
        // continuation stays unresolved.
        val activity = activityRef.get() ?: return
        // For example, if CAMERA is denied and Android would show its rationale, this is true and
        // the positive button asks again.
        val rationale = denied.any { activity.shouldShowRequestPermissionRationale(it) }
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(if (rationale) R.string.permission_title_need_request else R.string.permission_title_denied))
            .setMessage(activity.getString(if (rationale) R.string.permission_content_need_request else R.string.permission_content_denied, formatPermissions(denied)))
            .setPositiveButton(
                activity.getString(if (rationale) R.string.permission_btn_positive else R.string.permission_btn_denied),
                if (rationale) PermissionDialogListener(this, denied) else PermissionDialogListener(activity, this),
            )
            .setNegativeButton(activity.getString(R.string.permission_btn_nagative)) { _, _ -> completeRequest(false) }
            .setOnCancelListener { completeRequest(false) }
            .create()
            .show()
    }
}
