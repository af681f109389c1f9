package com.cloud.sophon.android.android.activities.main.me.feedback

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.widget.x_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.baseview.ScreenLayout
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.base.BaseActivity
import feedback.FeedBackViewModel
import kotlinx.coroutines.launch

class FeedBackActivity : BaseActivity() {

    private val viewModel: FeedBackViewModel by viewModels()
    private lateinit var backHandler: x_2

    @Composable
    override fun provideContent() {
        ScreenLayout(
            title = stringResource(R.string.feed_back)
        ) {
            FeedBackScreen(
                inputValueFlow = viewModel.inputValue,
                isDialogShowing = viewModel.isDialogShowing,
                onBackClick = viewModel::processAction,
                onDialogDismiss = viewModel::dismissDialog
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // With non-empty input and checkState() true, back shows the dialog and the screen stays
        // open. Any other case finishes the activity.
        backHandler = x_2(this) {
            if (viewModel.getCurrentInputValue().isNotEmpty() && viewModel.checkState()) {
                viewModel.showDialog()
            } else finish()
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The values are ignored. This only keeps inputValue subscribed while the activity
                // is STARTED.
                viewModel.inputValue.collect { }
            }
        }
    }
}
