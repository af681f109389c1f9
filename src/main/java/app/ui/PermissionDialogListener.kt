/*
 * Handles the positive button of the dialog that PermissionRequester shows after a denial. The
 * private constructor's mode decides what target holds. Mode 0 keeps the activity and opens the
 * app's settings. Any other mode keeps the denied permission names and launches the request for
 * them again.
 */
package app.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity

/**
 * 权限对话框点击监听器。
 *
 * 根据用户选择重新请求权限或跳转系统设置。
 */
class PermissionDialogListener private constructor(
    val mode: Int,
    val permissionHelper: PermissionRequester,
    val target: Any
) : DialogInterface.OnClickListener {

    /** 重新请求权限的构造函数。 */
    constructor(permissionHelper: PermissionRequester, permissions: Collection<String>) :
            this(1, permissionHelper, permissions)

    /** 跳转系统设置的构造函数。 */
    constructor(context: ComponentActivity, permissionHelper: PermissionRequester) :
            this(0, permissionHelper, context)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                // 跳转系统设置
                val context = target as ComponentActivity
                try {
                    val packageName = context.packageName
                    // Without a package name the details URI cannot be built, so the general
                    // settings screen opens instead.
                    if (packageName.isNullOrEmpty()) {
                        context.startActivity(Intent(Settings.ACTION_APPLICATION_SETTINGS))
                    } else {
                        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", packageName, null)
                        })
                    }
                } catch (e: Exception) {
                    // If the first start throws, the general settings screen is tried once more; a
                    // second failure is only printed.
                    try {
                        Intent(Settings.ACTION_APPLICATION_SETTINGS).apply {
                            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(this)
                        }
                    } catch (innerException: Exception) {
                        innerException.printStackTrace()
                    }
                }
                // The request ends with false as soon as settings open, without waiting for the
                // user to come back.
                permissionHelper.completeRequest(false)
            }

            else -> {
                // 重新请求权限
                val permissions = target as Collection<String>
                // The stored continuation stays pending, so the next onPermissionsResult call
                // completes the same suspended request.
                permissionHelper.launcher?.launch(permissions.toTypedArray())
            }
        }
    }
}
