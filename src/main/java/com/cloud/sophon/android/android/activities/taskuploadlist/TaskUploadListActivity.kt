/*
 * Hosts the upload task list. The activity binds the service if needed and runs
 * repeatOnStartedLifecycle for itself inside lifecycleScope, which is cancelled when the activity
 * is destroyed. ProvideContent wraps TaskUploadListScreen in ScreenLayout under the directory list
 * title and hands it the activity's UploadListViewModel.
 */
package com.cloud.sophon.android.android.activities.taskuploadlist

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import app.baseview.ScreenLayout
import app.taskupload.ui.TaskUploadListScreen
import app.taskupload.ui.repeatOnStartedLifecycle
import app.taskupload.ui.UploadListViewModel
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.base.BaseActivity
import kotlinx.coroutines.launch

class TaskUploadListActivity : BaseActivity() {
    /**
     * Created lazily by viewModels() on first access and held in the activity's ViewModelStore, so
     * the screen gets the same instance after a configuration change.
     */
    val viewModel: UploadListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置全面屏显示
        enableEdgeToEdge()
        // 绑定服务
        bindServiceIfNeeded()

        // 订阅ViewModel中的动作并执行
        lifecycleScope.launch {
            repeatOnStartedLifecycle(this@TaskUploadListActivity)
        }
    }

    @Composable
    override fun ProvideContent() {
        ScreenLayout(
            title = stringResource(R.string.title_directory_list),
            content =
                {
                    TaskUploadListScreen(
                        viewModel = viewModel
                    )
                }
        )
    }
}
