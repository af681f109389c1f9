package app.browser

import android.graphics.Bitmap
import u.ApiHosts

/**
 * 更新当前WebView截图
 */
data class UpdateWebScreenShot(val bitmap: Bitmap) : ApiHosts()
