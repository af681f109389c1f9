/*
 * Shows the Sophon channel screen in Compose on top of a MainHomeViewModel that is scoped to this
 * activity.
 */
package com.cloud.sophon.android.android.activities.channel.sophon

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import app.channel.ui2.MainHomeViewModel
import app.channel.ui2.SophonChannelScreen
import com.cloud.sophon.android.android.activities.base.BaseActivity

class SophonChannelActivity : BaseActivity() {

    private val viewModel: MainHomeViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        SophonChannelScreen(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after the base onCreate, so the window draws edge to edge.
        enableEdgeToEdge()
    }
}
