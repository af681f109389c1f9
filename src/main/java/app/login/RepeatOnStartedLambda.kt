/*
 * Collects the login screen's state and navigation events while its activity is at least started,
 * and turns each navigation event into a screen change. The invoke call hands the activity's
 * lifecycle to repeatOnLifecycle, which starts two child coroutines each time the activity reaches
 * STARTED and cancels them when it drops below. Because the view model's event flow keeps no
 * replay, events emitted while the activity is stopped are not seen here. Routes to the main
 * screen also start the application's startup task, pass the item through SharedDataCache rather
 * than intent extras, and clear the session.
 */
package app.login

import android.content.Intent
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ads4.AdLifecycleListener
import app.ads4.SessionManager
import app.files.SharedDataCache
import app.media.MediaRequestHelper
import com.cloud.sophon.android.android.activities.loginall.login.LoginActivity
import com.cloud.sophon.android.android.activities.loginall.resetpassword.ResetPasswordActivity
import com.cloud.sophon.android.android.activities.loginall.signup.SignUpActivity
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.activities.splash.olduser.SplashOldUserActivity
import com.cloud.sophon.android.android.application.MyApplication
import json.JsonSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RepeatOnStartedLambda(
    private val activity: LoginActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

            launch { activity.collectStateFlow(activity.viewModel) }

            launch {
                // collectLatest cancels the handling of an event if a newer one arrives before it
                // finishes.
                activity.viewModel.navigationEvents.collectLatest { event ->
                    when (event) {

                        is NavigateToResetPassword -> {
                            val intent = Intent(
                                activity,
                                ResetPasswordActivity::class.java
                            )
                            intent.putExtra(
                                "extra_login_intent_item",
                                event.item
                            )
                            // Launched through the result launcher so a result returns to the
                            // login activity; sign-up below uses startActivity and gets no result
                            // back.
                            activity.resultLauncher.launch(intent)
                        }

                        is NavigateToSignUpActivity -> {
                            val intent = Intent(
                                activity,
                                SignUpActivity::class.java
                            )
                            intent.putExtra(
                                "extra_login_intent_item",
                                event.item
                            )
                            activity.startActivity(intent)
                        }

                        is NavigateToMainActivity -> {

                            val mainIntentItem = event.item
                            Log.i(
                                "TAG",
                                "navigateToMainOrLoginSelectActivity: " +
                                        JsonSerializer(1).toJson(mainIntentItem)
                            )

                            // Safe cast: if the application is not MyApplication, the startup task
                            // is skipped and navigation still goes on.
                            val app = activity.application as? MyApplication
                            app?.launchStartupTask()

                            // Only an exact true chooses the old-user splash; a null listener
                            // instance or false goes to MainActivity.
                            if (AdLifecycleListener.instance?.shouldShowOldUserGuide() == true) {
                                val intent = Intent(
                                    activity,
                                    SplashOldUserActivity::class.java
                                )
                                // The item is keyed by the splash class's toString text, so the
                                // receiving screen must read it with that same key. The
                                // MainActivity branch uses its own string key.
                                SharedDataCache.putData(
                                    mainIntentItem,
                                    SplashOldUserActivity::class.java.toString()
                                )
                                intent.putExtra("navigationType", 0)
                                activity.startActivity(intent)
                            } else {
                                val intent = Intent(
                                    activity,
                                    MainActivity::class.java
                                )
                                SharedDataCache.putData(
                                    mainIntentItem,
                                    "extra_main_intent_item_type"
                                )
                                activity.startActivity(intent)
                            }
                            // Runs after the startActivity call in either branch.
                            SessionManager.clearSession()
                        }

                        is NavigateToSplashNewUserActivity -> {
                            // Both the new-user and main routes end by clearing the session.
                            MediaRequestHelper.startNewUserSplash(activity, event.item)
                            SessionManager.clearSession()
                        }
                    }
                }
            }
        }
    }
}
