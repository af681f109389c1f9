/*
 * Hosts the feedback form in ScreenLayout with a FeedBackViewModel. onCreate installs a back-press
 * callback that asks for confirmation before typed feedback is lost. It also keeps the view
 * model's state collected while STARTED and launches LifecycleStarter's start. The filePicker
 * launcher sends the picked image Uris to onFilePicked, which appends them to imagePath in the
 * view model's _state.
 */
package com.cloud.sophon.android.android.activities.main.me.feedback

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import android.app.AlertDialog
import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.baseview.ScreenLayout
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.base.BaseActivity
import feedback.FeedBackScreen
import feedback.FeedBackViewModel
import feedback.LifecycleStarter
import kotlinx.coroutines.launch

class FeedBackActivity : BaseActivity() {

    val viewModel: FeedBackViewModel by viewModels()
    /**
     * Holds the callback returned by addCallback(this). Because the callback is tied to this
     * activity's lifecycle, it is active only while the activity is started and is removed on
     * destroy.
     */
    private lateinit var backHandler: OnBackPressedCallback

    /** The system picker for the feedback images. */
    val filePicker = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { onFilePicked(it) }

    @Composable
    override fun ProvideContent() {
        ScreenLayout(
            title = stringResource(R.string.feed_back)
        ) {
            FeedBackScreen(viewModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // With unsent feedback text, back asks before leaving; otherwise it finishes the activity.
        backHandler = onBackPressedDispatcher.addCallback(this) {
            // Example: text "abc" and isLoading false shows the dialog. Empty text finishes at
            // once. So does "abc" while isLoading is true, so back during a send is not blocked.
            if (viewModel.state.value.feedbackContent.isNotEmpty() && !viewModel.state.value.isLoading) {
                // OK finishes the activity. Cancel has a null listener, so it only dismisses the
                // dialog and the user stays on the form.
                AlertDialog.Builder(this@FeedBackActivity)
                    .setTitle(R.string.dialog_exit_title)
                    .setMessage(R.string.dialog_exit_message)
                    .setPositiveButton(R.string.dialog_ok) { _, _ -> finish() }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            } else finish()
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The values are ignored. This only keeps the state subscribed while the activity
                // is STARTED.
                viewModel.state.collect { }
            }
        }
        // repeatOnLifecycle above suspends until the activity is destroyed, so this must be a
        // separate launch or it would never run.
        lifecycleScope.launch { LifecycleStarter(this@FeedBackActivity).start() }
    }

    /** Adds the images picked in the system picker to the feedback. */
    fun onFilePicked(uris: List<Uri>) {
        // Adds to the existing list rather than replacing it, so several picks accumulate and
        // duplicates are kept. A cancelled picker yields an empty list, which adds nothing.
        viewModel._state.value = viewModel._state.value.copy(imagePath = viewModel._state.value.imagePath + uris)
    }
}
