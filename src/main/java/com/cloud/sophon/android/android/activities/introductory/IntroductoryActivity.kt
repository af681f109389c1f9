/*
 * Shows an onboarding screen backed by IntroductoryViewModel. onCreate builds three fixed pages
 * and stores them in the view model's mutable state. Only then does it start the lifecycle
 * collector. Each page pairs a string, a drawable and a title and subtitle string. The first two
 * pages use introductory_next and the last uses introductory_continue.
 */
package com.cloud.sophon.android.android.activities.introductory

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.introductory.IntroductoryScreen
import app.introductory.LifecycleCollector
import app.introductory.IntroductoryViewModel
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.models.views.IntroductoryPage
import kotlinx.coroutines.launch

/**
 * 引导页 Activity
 */
class IntroductoryActivity : BaseActivity() {
    val viewModel: IntroductoryViewModel by viewModels()

    /**
     * 提供界面内容
     */
    @Composable
    override fun ProvideContent() {
        IntroductoryScreen(
            viewModel = viewModel
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        /**
         * 引导页数据
         */
        val pages = listOf(
            IntroductoryPage(
                R.string.introductory_next, R.drawable.ic_introductory_01,
                R.string.intro_title_1, R.string.intro_subtitle_1
            ),
            IntroductoryPage(
                R.string.introductory_next, R.drawable.ic_introductory_02,
                R.string.intro_title_2, R.string.intro_subtitle_2
            ),
            IntroductoryPage(
                R.string.introductory_continue, R.drawable.ic_introductory_03,
                R.string.intro_title_3, R.string.intro_subtitle_3
            )
        )
        val state = viewModel.mutableState
        // copy replaces only introductoryPages; other state fields keep their values. Because this
        // runs in every onCreate, a recreated activity writes the same three pages again.
        state.value = state.value.copy(introductoryPages = pages)

        /**
         * 生命周期感知协程
         */
        lifecycleScope.launch {
            // LifecycleCollector is built with this activity and invoked inside lifecycleScope, so
            // it is cancelled when the activity is destroyed.
            LifecycleCollector(this@IntroductoryActivity)()
        }
    }
}
