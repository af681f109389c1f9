/*
 * Builds the list of runtime permissions for the device API level and requests them through
 * lazyHelper. Only when that call returns true does it bind MainServerService with
 * BIND_AUTO_CREATE. Below API 33 the list is empty.
 */
package app.webview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.service.mainService.MainServerService
import app.service.ServiceConnectionImpl

suspend fun BaseActivity.requestPermissions() {
    // 申请所需权限，授权后绑定主服务
    val permissionsToRequest = mutableListOf<String>()
    // 检查通知权限（仅API 33+需要）
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS)
    }
    // 检查前台服务与数据同步权限
    if (Build.VERSION.SDK_INT >= 34) // 此处的 34 是 Android 14 的 SDK 版本号
        permissionsToRequest.add(Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC)
    val flag = lazyHelper.value.requestPermissions(permissionsToRequest)
    if (flag) {
        val serviceBinder = this@requestPermissions.serviceBinder
        if (serviceBinder != null) {
            // The connection is stored on serviceBinder before bindService is called. Nothing is
            // bound when serviceBinder is null.
            val connection = ServiceConnectionImpl(serviceBinder, 1)
            serviceBinder.connection = connection
            this@requestPermissions.bindService(
                Intent(this@requestPermissions, MainServerService::class.java),
                connection,
                Context.BIND_AUTO_CREATE
            )
        }
    }
}
