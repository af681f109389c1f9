/*
 * Turns each LoginSelectEvent into a navigation or third-party login action on
 * LoginSelectActivity. Login and sign-up screens receive their item directly. Reaching the main
 * app, however, passes the item through SharedDataCache and then clears SessionManager's session.
 * Facebook and Google logins start here, and their results come back through the activity.
 */
package app.loginselect

import android.content.Intent
import app.ads4.AdLifecycleListener
import app.ads4.SessionManager
import app.files.SharedDataCache
import app.loginselect.LoginSelectEvent.*
import app.logging.AppLogger
import app.media.MediaRequestHelper
import com.cloud.sophon.android.android.activities.debugconfig.DebugConfigActivity
import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import com.cloud.sophon.android.android.activities.loginall.signup.SignUpActivity
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.activities.splash.olduser.SplashOldUserActivity
import com.cloud.sophon.android.android.activities.testfun.TestFunActivity
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.intent.ACopyIntentItem
import com.facebook.CallbackManager
import com.facebook.login.LoginManager

class LoginSelectEventHandler(private val activity: LoginSelectActivity)
{
suspend operator fun invoke(event: LoginSelectEvent)
{
    when (event) {
        is NavigateToLoginActivity -> MediaRequestHelper.startLogin(activity, event.item)
        is NavigateToSignUpActivity -> {
            val intent = Intent(activity, SignUpActivity::class.java)
            // Sign-up receives the item as an intent extra, unlike the main-app branch, which
            // stores it in SharedDataCache.
            intent.putExtra("extra_login_intent_item", event.item)
            activity.startActivity(intent)
        }
        FacebookLoginEvent -> {
            // A fresh CallbackManager is stored on the activity before registering. logOut drops
            // any earlier Facebook session, so every attempt starts a new login.
            activity.callbackManager = CallbackManager.Factory.create()
            LoginManager.getInstance().logOut()
            LoginManager.getInstance().registerCallback(activity.callbackManager, activity.onBackPressedCallback)
            LoginManager.getInstance().logInWithReadPermissions(activity, activity.callbackManager, listOf("public_profile", "email"))
        }
        GoogleLoginEvent -> activity.navigateToGoogleLogin()
        is NavigateToMainActivity -> {
            (activity.application as? MyApplication)?.launchStartupTask()
            // Because of the == true comparison, a missing AdLifecycleListener instance falls
            // through to MainActivity.
            if (AdLifecycleListener.instance?.shouldShowOldUserGuide() == true) {
                val intent = Intent(activity, SplashOldUserActivity::class.java)
                // The item is cached under the SplashOldUserActivity class's toString key, not
                // under the main-activity key used below.
                SharedDataCache.putData(event.item, SplashOldUserActivity::class.java.toString())
                intent.putExtra("navigationType", 0)
                activity.startActivity(intent)
            } else {
                val intent = Intent(activity, MainActivity::class.java)
                SharedDataCache.putData(event.item, "extra_main_intent_item_type")
                activity.startActivity(intent)
            }
            // The session is cleared only after either activity has been started.
            SessionManager.clearSession()
        }
        NavigateToSplash -> {
            MediaRequestHelper.startNewUserSplash(activity, null)
            SessionManager.clearSession()
        }
        // The debug screen fills its form from the hosts in force once it is handed an ACopyIntentItem.
        DebugConfigEvent -> activity.startActivity(Intent(activity, DebugConfigActivity::class.java).putExtra("extra_login_intent_item", ACopyIntentItem()))
        TestFunEvent -> activity.startActivity(Intent(activity, TestFunActivity::class.java))
    }
}
}
