/*
 * Sends text to other apps and checks whether apps are installed, using a shared Context that must
 * be set before any call. openWithApp targets one app's package, or a tweet web intent for X, and
 * falls back to shareText's chooser when no activity is found. isKnownAppInstalled resolves a key
 * through knownPackages, then KnownApp, and hands the package name to isAppInstalled, which
 * queries PackageManager and logs the result.
 */
package app.share2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast

import com.cloud.sophon.android.android.models.enums.KnownApp
import com.cloud.sophon.android.android.models.enums.PdfExportMethod

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger

import java.net.URLEncoder

object AppManager {

    /**
     * Must be assigned before any method runs; only isKnownAppInstalled checks this first.
     */
    lateinit var context: Context

    fun shareText(text: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        val shareIntent = Intent.createChooser(sendIntent, "Share via")
        // Lets the chooser start from a non-Activity context such as the application context.
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                "No apps can handle this request",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun openWithApp(knownApp: PdfExportMethod, text: String) {
        try {
            val intent = Intent().apply {
                if (knownApp == PdfExportMethod.X) {
                    // X (Twitter)는 별도의 Intent URL을 사용
                    val urlEncode = URLEncoder.encode(text, "UTF-8")
                    // The text is URL-encoded so it survives as a query parameter, e.g. "a b"
                    // becomes a+b.
                    val url =
                        "https://twitter.com/intent/tweet?text=$urlEncode"
                    action = Intent.ACTION_VIEW
                    setData(Uri.parse(url))
                } else {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, text)
                    setPackage(knownApp.packageName)
                }
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // If the target app is missing, the same text goes to the general chooser instead.
            shareText(text)
        }
    }

    /**
     * Starts empty; its entries take precedence over the KnownApp lookup in isKnownAppInstalled.
     */
    val knownPackages: LinkedHashMap<String, String> = linkedMapOf()

    /**
     * 패키지가 설치되어 있는지 확인하고 결과를 로그로 남김.
     */
    fun isAppInstalled(packageName: String): Boolean {
        var created: Boolean
        try {
            // Only NameNotFoundException is mapped to false; any other exception propagates.
            context.packageManager.getPackageInfo(packageName, 0)
            created = true
        } catch (e: PackageManager.NameNotFoundException) {
            created = false
        }
        ServiceUtils.logTagFor(this)
        JsonLogger.logVerbose("AppManager ==> isAppInstalled packageName = $packageName : $created")
        return created
    }

    fun isKnownAppInstalled(keyItem: String): Boolean {
        if (!this::context.isInitialized) {
            throw IllegalStateException("AppManagerUtil must be initialized in Application.onCreate()")
        }
        val mappedPackage = knownPackages[keyItem]
        if (mappedPackage != null) {
            return isAppInstalled(mappedPackage)
        }
        // Keys with neither an override nor a KnownApp match return false without querying
        // PackageManager.
        val knownPackage = KnownApp.knowApp(keyItem) ?: return false
        return isAppInstalled(knownPackage)
    }
}
