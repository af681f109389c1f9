/*
 * Reads the page to open from the starting intent and hands it to a lazily created
 * WebViewViewModel, whose state the Compose content collects and renders. onCreate opens the page
 * only when the item is present, then launches LifecycleCollectorLauncher on the activity's
 * lifecycle scope.
 */
package com.cloud.sophon.android.android.activities.webview

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.web.LifecycleCollectorLauncher
import app.web.ViewModelSource
import app.web.WebViewScreenContent
import app.web.WebViewViewModel
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.models.intent.WebViewIntentItem
import kotlinx.coroutines.launch

/**
 * Shows a web page (terms, copyright notice, help) in the app. Started with the Parcelable
 * WebViewIntentItem(url, title) under "extra_web_view_intent_item".
 */
class WebViewActivity : BaseActivity() {

    /**
     * ViewModelSource's second argument selects what it yields, as the casts show: 1 the store, 0
     * the factory, 2 the creation extras.
     */
    val viewModel: Lazy<WebViewViewModel> = ViewModelLazy(
        WebViewViewModel::class,
        { ViewModelSource(this, 1)() as ViewModelStore },
        { ViewModelSource(this, 0)() as ViewModelProvider.Factory },
        { ViewModelSource(this, 2)() as CreationExtras },
    )

    @Composable
    override fun ProvideContent() {
        // ViewModelLazy creates the view model on the first read of value and returns that same
        // instance on later reads.
        val webViewModel = viewModel.value
        WebViewScreenContent(webViewModel, webViewModel.state.collectAsState())
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val item: WebViewIntentItem? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("extra_web_view_intent_item", WebViewIntentItem::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("extra_web_view_intent_item") as? WebViewIntentItem
            }
        // When the extra is missing or of another type, no page is opened.
        item?.let { viewModel.value.open(it.url, it.title) }
        lifecycleScope.launch(block = LifecycleCollectorLauncher(this))
    }
}
