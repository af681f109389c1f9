/*
 * Routes results from Play services tasks and activity-result launches to one screen object held
 * as target. onSuccess treats target as a function and forwards the task result to it.
 * onActivityResult picks a branch by kind: it finishes Google sign-in through a Firebase
 * credential for the login screen, copies task-completion extras into the mission view model, or
 * records a tg binding flag for the bot screen. Only RESULT_OK results change anything, and the
 * login branch alone reports the other outcomes back to its view model.
 */
package app.subscription

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.cloud.sophon.android.android.activities.bot.BotActivity
import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import com.cloud.sophon.android.android.activities.mission.MissionCenterActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.GoogleAuthProvider
import app.log.JsonLogger
import app.loginselect.LoginUserHandler
import app.loginselect.SignUpFailure

/**
 * One class for several callbacks, with kind choosing how target is cast. In onActivityResult, 1
 * means LoginSelectActivity, 2 means MissionCenterActivity and any other value means BotActivity.
 * Its media3 listener role (kinds 3 to 7) stands in CallbackDispatcherPlayerEvents.kt, out of the
 * build. A target that does not match its kind throws ClassCastException.
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int
) : OnSuccessListener<Any>, ActivityResultCallback<ActivityResult> {

    override fun onSuccess(result: Any) {
        // Only the function arity is checked when this cast runs; the argument type is erased, so
        // a lambda that expects a narrower type fails later, when it gets the result.
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Unit).invoke(result)
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            1 -> {
                val activity = target as LoginSelectActivity
                // 处理 LoginSelectActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    // A failed sign-in task does not throw here; its failure comes out of
                    // getResult below as the ApiException that the catch turns into a
                    // SignUpFailure.
                    val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                    try {
                        val token = task.getResult(ApiException::class.java).idToken
                        // 不记录令牌本身
                        JsonLogger.logVerbose("fallbackToManualGoogleSignIn: hasIdToken=${token != null}")
                        if (token != null) {
                            val credential = GoogleAuthProvider.getCredential(token, /* accessToken */ null)
                            activity.signInWithCredential(credential, LoginUserHandler(activity, 0)); return
                        } else {
                            // A sign-in that succeeds without an ID token is reported as a
                            // SignUpFailure, the same way as API errors and cancellations.
                            val exception = SignUpFailure(
                                "GoogleSignInAccount has no idToken",
                                null
                            )
                            activity.viewModel.handleIntent(exception)
                        }
                    } catch (e: ApiException) {
                        JsonLogger.logVerbose("fallbackToManualGoogleSignIn ApiException:$e")

                        val exception = SignUpFailure(
                            e.message,
                            null
                        )
                        activity.viewModel.handleIntent(exception)
                    }
                } else {
                    // Every result code other than RESULT_OK ends up here, not only
                    // RESULT_CANCELED, and each one is reported as a cancellation.
                    val exception = SignUpFailure(
                        "GoogleSignIn canceled",
                        null
                    )
                    activity.viewModel.handleIntent(exception)
                }
            }
            2 -> {
                val activity = target as MissionCenterActivity
                // 处理 MissionCenterActivity
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    // A missing key gives the getBooleanExtra default of false, and the elvis
                    // covers null data, so either case leaves the flags below untouched.
                    val telegramTaskCompleted =
                        result.data?.getBooleanExtra("telegram_task_completed", false)
                            ?: false
                    val shareFilesTaskCompleted =
                        result.data?.getBooleanExtra("share_files_task_completed", false)
                            ?: false

                    // Each extra that is true sets its own flag.
                    if (telegramTaskCompleted) {
                        // This branch only ever sets these flags and never clears them, so a later
                        // result without the extra keeps an earlier true.
                        activity.viewModel.isTelegramTaskCompleted = true
                    }
                    if (shareFilesTaskCompleted) {
                        activity.viewModel.isShareFilesTaskCompleted = true
                    }
                }
            }
            else -> {
                val activity = target as BotActivity
                // 处理 BotActivity
                if ((result.resultCode == Activity.RESULT_OK)) {
                    val data = result.data
                    if (data != null && data.getBooleanExtra("open_tg_binding_activity", false)) {
                        // The flag goes into the bot_show preferences so it lasts beyond this
                        // activity, and is also mirrored into the view model for the screen now
                        // showing.
                        val prefs = activity.getSharedPreferences("bot_show", Context.MODE_PRIVATE)
                        val editor = prefs.edit()
                        editor.putBoolean("is_tg_binding", true)
                        editor.commit() // 确保同步提交
                        editor.apply() // 保持异步写入
                        activity.viewModel.isTgBinding = true
                    }
                }
            }
        }
    }
}
