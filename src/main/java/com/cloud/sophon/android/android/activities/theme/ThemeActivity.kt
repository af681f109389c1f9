/*
 * Theme selection screen whose ThemeViewModel is built during composition by a custom factory,
 * which receives CommonUtils' shared preferences manager. ProvideContent first requires
 * CommonUtils to be initialized. It then resolves the current ViewModelStoreOwner and its creation
 * extras and obtains the view model. Finally it runs StateFlowCollector over the view model in a
 * LaunchedEffect and draws ThemeScreen.
 */
package com.cloud.sophon.android.android.activities.theme

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.callbacks.StateFlowCollector
import app.callbacks.ThemeScreen
import app.callbacks.ThemeViewModel
import app.callbacks.ThemeViewModelFactory
import app.core.base.CommonUtils
import com.cloud.sophon.android.android.activities.base.BaseActivity

class ThemeActivity : BaseActivity() {
    @Composable
    override fun ProvideContent() {
        // Checked on every composition; if CommonUtils has not been set up, the throw crashes the
        // activity before any preferences are read.
        if (!CommonUtils.initialized) {
            throw IllegalStateException(
                "ShareSdkInitialize is not initialized. " +
                        "Please call ShareInitialize.initialize() first."
            )
        }
        val sharedPreferencesManager = CommonUtils.sharedPreferencesManager

        // 使用自定义工厂创建ViewModel实例
        val viewModelFactory =
            ThemeViewModelFactory(sharedPreferencesManager = sharedPreferencesManager)

        // viewModel() scopes the instance to this owner, so recompositions and configuration
        // changes reuse the one ThemeViewModel instead of calling the factory again.
        val owner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        // Owners that implement HasDefaultViewModelProviderFactory pass on their default creation
        // extras; any other owner gets CreationExtras.Empty.
        val extras =
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
            else CreationExtras.Empty

        val viewModel: ThemeViewModel =
            viewModel(ThemeViewModel::class, owner, factory = viewModelFactory, extras = extras)

        // 收集 Effect 事件
        val selectedTheme = viewModel.selectedTheme
        // Keyed on selectedTheme: when that value changes, the running collection is cancelled and
        // a new StateFlowCollector starts.
        LaunchedEffect(selectedTheme) {
            StateFlowCollector(viewModel).collect()
        }
        ThemeScreen(
            viewModel = viewModel
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 应用Edge-to-Edge支持
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
    }
}
