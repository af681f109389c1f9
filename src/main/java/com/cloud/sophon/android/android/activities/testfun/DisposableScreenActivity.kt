/*
 * Shows BottomReportSubmitUpdate in an untitled ScreenLayout. From onCreate it launches
 * awaitActivityStarted for this activity in lifecycleScope, so that call is cancelled when the
 * activity is destroyed.
 */
package com.cloud.sophon.android.android.activities.testfun

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import app.baseview.ScreenLayout
import app.testfun.awaitActivityStarted
import app.testfun.BottomReportSubmitUpdate
import com.cloud.sophon.android.android.activities.base.BaseActivity
import kotlinx.coroutines.launch

class DisposableScreenActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置全面屏显示
        enableEdgeToEdge()
        lifecycleScope.launch {
            awaitActivityStarted(this@DisposableScreenActivity)
        }
    }

    @Composable
    override fun ProvideContent() {
        ScreenLayout(
            title = "",
            content = {
                    BottomReportSubmitUpdate(Modifier)
            }
        )
    }
}
