/*
 * Debug screen built on DirectoryOperationActivity that uses a TestFunViewModel, renders
 * TestFunScreen and receives AppLovin MAX ad callbacks. onCreate runs a LifecycleStartedJob for
 * this activity in lifecycleScope. Load, hide and click callbacks show toasts, a failed load is
 * logged under the AppOpen tag, and the display and display-failure callbacks do nothing.
 */
package com.cloud.sophon.android.android.activities.testfun

import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.baseview.ScreenLayout
import app.testfun.TestFunScreen
import app.testfun.LifecycleStartedJob
import app.testfun.TestFunViewModel
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

class TestFunActivity : DirectoryOperationActivity(),MaxAdListener {
    /**
     * Overrides the parent's viewModel property, so DirectoryOperationActivity code that reads
     * viewModel gets this TestFunViewModel.
     */
    override val viewModel: TestFunViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置全面屏显示
        enableEdgeToEdge()

        // 订阅ViewModel中的动作并执行
        lifecycleScope.launch {
            LifecycleStartedJob(this@TestFunActivity).run()
        }
    }

    /*
     * Jobs that TestFunLaunchJob runs while the screen is started: DirectoryOperationActivity collects the view
     * model's events, toasts and picked files from onCreate, so these only hold their place until the screen stops.
     */

    suspend fun updateState(viewModel: TestFunViewModel): Nothing = awaitCancellation()

    /**
     * Like updateState, this never returns: awaitCancellation suspends until the caller's job is
     * cancelled and then throws CancellationException, which is why the return type is Nothing.
     * The viewModel argument is not read.
     */
    suspend fun syncState(viewModel: TestFunViewModel): Nothing = awaitCancellation()

    @Composable
    override fun ProvideContent() {
        ScreenLayout(
            title = "Text Fun, Only In Debug",
            content = { TestFunScreen(viewModel) }
        )
    }

    override fun onAdLoaded(p0: MaxAd) {
        showToast("onAdLoaded:广告加载成功")
    }

    override fun onAdDisplayed(p0: MaxAd) {

    }

    override fun onAdHidden(p0: MaxAd) {
        showToast("onAdHidden:广告被关闭")
    }

    override fun onAdClicked(p0: MaxAd) {
        showToast("广告被点击")
    }

    override fun onAdLoadFailed(p0: String, p1: MaxError) {
        Log.d("AppOpen","广告加载失败")
    }

    override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {

    }
}
