package com.cloud.sophon.android.android.activities.passwordshare

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.directory2.CollectOnStartedLifecycle
import app.directory2.DirectoryViewModel
import app.directory2.LanmeZaListScreen
import com.cloud.sophon.android.android.activities.base.BaseActivity
import kotlinx.coroutines.launch

/**
 * A shared list opened with its password (app/directory2): its files and folders, list or grid.
 * Folders open in the folder browser and files in their preview (LanmeZaEventHandler).
 */
class PasswordShareActivity : BaseActivity() {

    val viewModel: DirectoryViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        LanmeZaListScreen(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        lifecycleScope.launch { CollectOnStartedLifecycle(this@PasswordShareActivity).execute() }
    }
}
