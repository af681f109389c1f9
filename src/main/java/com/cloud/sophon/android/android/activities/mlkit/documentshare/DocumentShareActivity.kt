package com.cloud.sophon.android.android.activities.mlkit.documentshare

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics.AnalyticsTracker
import app.ads4.ActivityStack3
import app.directory3.DirectoryViewModel
import app.evnonia.EvnoNiaCollector
import app.evnonia.EvnoNiaScreen
import app.evnonia.EvnoNiaViewModel
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType
import kotlinx.coroutines.launch

/**
 * The export-and-share page of a PDF (app/evnonia, EvnoNiaScreen): rename it, choose how it goes out, download,
 * edit or sign it, open it. EvnoNiaEventHandler carries out the page's events; like the scanner's screens it
 * belongs to the document flow (ActivityStack3), which its events close.
 */
class DocumentShareActivity : DirectoryOperationActivity() {

    val evnoNiaViewModel: EvnoNiaViewModel by viewModels()

    override val viewModel: DirectoryViewModel
        get() = evnoNiaViewModel

    @Composable
    override fun ProvideContent() {
        EvnoNiaScreen(evnoNiaViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        ActivityStack3.activities.add(this)
        bindServiceIfNeeded()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                EvnoNiaCollector(this@DocumentShareActivity)()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack3.activities.remove(this)
    }

    /** The transfer manager on its download page, where the saved PDF shows. */
    fun openTransferManagerScreen() {
        startActivity(
            Intent(this, TransferManagerActivity::class.java)
                .putExtra("extra_login_intent_item", TransferIntentItem(TransferPageType.DOWNLOAD))
        )
        AnalyticsTracker.logEvent("open_transfrt_button_page", mapOf("content" to ""))
    }
}
