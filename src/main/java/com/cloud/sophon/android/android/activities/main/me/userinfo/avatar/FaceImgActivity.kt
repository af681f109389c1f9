/*
 * Activity that shows a ScreenLayout titled with the personal data string and an empty body. After
 * edge-to-edge drawing is enabled, it starts a coroutine in lifecycleScope that hands the activity
 * to RepeatOnStartedCoroutine.
 */
package com.cloud.sophon.android.android.activities.main.me.userinfo.avatar

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import app.baseview.ScreenLayout
import app.edgetoedge.EdgeToEdgeHelper
import app.faceimg.FaceImgViewModel
import app.faceimg.RepeatOnStartedCoroutine
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.base.BaseActivity
import kotlinx.coroutines.launch

class FaceImgActivity : BaseActivity() {
    /**
     * viewModels() creates this lazily on first access, and the instance is kept across
     * configuration changes.
     */
    val viewModel: FaceImgViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        ScreenLayout(
            title = stringResource(R.string.personal_data_title)
        ) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        lifecycleScope.launch {
            // This runs in lifecycleScope, so it is cancelled when the activity is destroyed.
            RepeatOnStartedCoroutine(this@FaceImgActivity)
        }
    }
}
