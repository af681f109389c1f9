/*
 * Builds shareable URIs for files and asks the version repository whether an update should be
 * offered, returning its details at most once per process.
 */
package app.ads4

import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.download.AppVersionRepository
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.views.VersionInfoViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import java.io.File

object VersionUpdateChecker {

    /**
     * Must be assigned before getUriForFile runs; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: MyApplication


    /**
     * Set once an update has been returned; later checks then return null without calling the
     * repository.
     */
    var updateShown = false

    var lastCheck = 0L



    @JvmStatic
    fun getUriForFile(file: File): Uri {
        // From API 24 a content URI is built through FileProvider with a fixed authority; older
        // releases get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, "com.cloud.sophon.provider", file)
        } else {
            return Uri.fromFile(file)
        }
    }


    suspend fun checkForUpdate(): VersionInfoViewItem? {
        if (updateShown) {

            return null
        }

        val result = AppVersionRepository.getVersionUpdate()
        val update = if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            result.data
        } else {
            null
        }
        var returnValue: VersionInfoViewItem? = null
        // The item is returned only when minSupportedVersion or versionCode exceeds 43; for
        // example, versionCode 44 yields an item, while 43 with minSupportedVersion 40 yields null
        // and leaves updateShown false.
        if (update != null && (update.minSupportedVersion > 43 || update.versionCode > 43)) {
            updateShown = true
            returnValue =  VersionInfoViewItem.from(update)
        }

       return returnValue
    }
}
