package app.media

import android.content.Context
import android.content.Intent
import app.files.SharedDataCache
import com.cloud.sophon.android.android.activities.loginall.login.LoginActivity
import com.cloud.sophon.android.android.activities.splash.newuser.SplashNewUserActivity
import com.cloud.sophon.android.android.models.intent.LoginIntentItem
import com.cloud.sophon.android.android.models.intent.MainIntentItem

/**
 * The activity starters of app/media/MediaRequestHelper.kt, under the name their callers use. That file is a
 * shrinker-merged class whose other roles implement media3 and ML Kit internals, so it stays out of the build and
 * only its companion's starters are built here.
 */
object MediaRequestHelper {
    @JvmStatic
    fun startLogin(context: Context, item: LoginIntentItem?) {
        val intent = Intent(context, LoginActivity::class.java)
        // The item travels through SharedDataCache keyed by the activity class's toString(),
        // not as an intent extra. A null item stores nothing.
        item?.let {
            SharedDataCache.putData(it, LoginActivity::class.java.toString())
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun startNewUserSplash(context: Context, item: MainIntentItem?) {
        val intent = Intent(context, SplashNewUserActivity::class.java)
        item?.let {
            SharedDataCache.putData(it, SplashNewUserActivity::class.java.toString())
        }
        context.startActivity(intent)
    }
}
