package app.browser

import android.graphics.Bitmap
import app.intent.ApiHosts

/**
 * 更新当前WebView截图
 */
data class UpdateWebScreenShot(val bitmap: Bitmap) : ApiHosts()
