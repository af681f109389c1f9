/*
 * Ties the nickname screen to its view model while the activity is at least started: state and
 * events are collected in parallel, and a successful update closes the screen with the new
 * nickname as its result. repeatOnLifecycle cancels both collectors when the activity stops and
 * relaunches them on the next start.
 */
package app.nickname

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.lifecycle2.ServiceUtils
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.main.me.userinfo.UserInfoActivity
import com.cloud.sophon.android.android.activities.main.me.userinfo.resetnickname.ResetNicknameActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun ResetNicknameActivity.repeatOnStartedCoroutine() =

    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            collectStateFlow(viewModel)
        }
        launch {
            // Only UpdateNicknameSuccess is acted on, and other events are ignored; collectLatest
            // cancels an unfinished handler when a newer event arrives.
            viewModel.eventFlow.collectLatest { event ->
                when (event) {
                    is UpdateNicknameSuccess -> {
                        ServiceUtils.hideKeyboard(this@repeatOnStartedCoroutine)
                        logTag.logI(event.javaClass.simpleName)
                        val intent = Intent(
                            this@repeatOnStartedCoroutine,
                            UserInfoActivity::class.java,
                        )
                        intent.putExtra(
                            getString(R.string.nickname),
                            event.nickname
                        )
                        // The result is set before finish so the calling screen receives the
                        // nickname under the key read from the string resource.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
    }
