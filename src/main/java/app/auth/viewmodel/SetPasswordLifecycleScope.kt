/*
 * Runs the set-password screen's collectors while the activity is at least started, rendering
 * view-model state and acting on navigation events. Invoking it suspends until the activity
 * lifecycle is destroyed, so it has to be started from a coroutine. Login events open the login
 * flow, while main and new-user events also clear SessionManager's session after starting the next
 * screen.
 */
package app.auth.viewmodel

import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import app.ads4.SessionManager
import app.media.MediaRequestHelper

import com.cloud.sophon.android.android.activities.loginall.setpassword.SetPasswordActivity
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.application.MyApplication

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SetPasswordLifecycleScope(
    private val activity: SetPasswordActivity,
) {
    suspend operator fun invoke() {
        // The block restarts each time the lifecycle reaches STARTED and is cancelled when it
        // drops below that, so nothing is collected while the screen is stopped.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                activity.collectStateFlow(activity.viewModel)
            }
            launch {
                // collectLatest cancels handling of an event still in progress if a newer one
                // arrives.
                activity.viewModel.navigationEvents.collectLatest { event ->
                    when (event) {
                        is NavigateToLoginEvent -> MediaRequestHelper.startLogin(activity, event.item)
                        // The startup task runs only when the application is a MyApplication;
                        // otherwise that step is skipped.
                        NavigateToMainEvent -> {
                            (activity.application as? MyApplication)?.launchStartupTask()
                            activity.startActivity(Intent(activity, MainActivity::class.java))
                            SessionManager.clearSession()
                        }
                        NavigateToNewUserEvent -> {
                            MediaRequestHelper.startNewUserSplash(activity, null)
                            SessionManager.clearSession()
                        }
                    }
                }
            }
        }
    }
}
