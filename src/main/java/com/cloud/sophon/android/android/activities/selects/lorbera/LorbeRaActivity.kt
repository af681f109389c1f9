/*
 * Hosts the Compose PDF selection screen, which is driven by three activity-scoped view models:
 * selection, list and local PDF. onCreate reads the page and menu settings from the intent extra
 * and writes them into the selection and list states. It then starts RepeatOnStartedLambda and
 * collectors on the two effect streams. The companion functions run collection of the list's
 * uiEvents and the PDF effects with LorbeRaStateCollector tags 1 and 0, inside a continuation
 * supplied by the caller.
 */
package com.cloud.sophon.android.android.activities.selects.lorbera

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.models.intent.LorbeRaIntentItem
import edgetoedge.setupEdgeToEdge
import kotlinx.coroutines.launch
import pdfintent.getPdfSelectItem
import pdflist.PdfListViewModel
import pdflist.PdfSelectListEffect
import app.lorbera.coroutines.LorbeRaViewModel
import pdfselectui.LorbeRaScreen
import pdfview.PdfSelectEffect
import pdfview.PdfViewModel
import unnamed.setMapEntry as trackContentEvent
import app.lorbera.coroutines.LorbeRaStateCollector
import app.lorbera.coroutines.RepeatOnStartedLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class LorbeRaActivity : BaseActivity() {

    /**
     * Public so the companion collectors and RepeatOnStartedLambda can reach them; viewModels()
     * keeps each one across recreation.
     */
    val selectViewModel: LorbeRaViewModel by viewModels()
    val listViewModel: PdfListViewModel by viewModels()
    val pdfViewModel: PdfViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        LorbeRaScreen(
            selectViewModel = selectViewModel,
            pdfViewModel = pdfViewModel,
            listViewModel = listViewModel
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setupEdgeToEdge(null, 3)

        // 使用基类的绑定服务（仅当需要时）
        bindServiceIfNeeded()

        // 处理 Activity 的跳转参数，直接获取 LorbeRaIntentItem
        val intentItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Same version split as the other share screens: the helper reads the extra on API 33
            // and above, and below that a safe cast turns a wrong or missing extra into null.
            intent.getPdfSelectItem()
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<android.os.Parcelable>("extra_pdf_select_intent_item") as? LorbeRaIntentItem
        }
        // With no extra, both states keep their defaults.
        if (intentItem != null) {
            handleIntentItem(intentItem)
        }

        // The pages' navigation events and messages are collected while started (RepeatOnStartedLambda).
        lifecycleScope.launch(block = RepeatOnStartedLambda(this))

        lifecycleScope.launch {
            launch {
                // Each when covers the three effect types of its stream, and the two streams are
                // collected in parallel child coroutines under lifecycleScope.
                pdfViewModel.effects.collect { effect ->
                    when (effect) {
                        // 短暂 Toast 消息
                        is PdfSelectEffect.ShowToast -> {

                        }
                        is PdfSelectEffect.PlayConsumptionCompleted -> {

                        }

                        is PdfSelectEffect.FreeConsumptionCompleted -> {

                        }
                    }
                }
            }

            launch {
                listViewModel.effects.collect { effect ->
                    when (effect) {
                        // 短暂 Toast 消息
                        is PdfSelectListEffect.ShowToast -> {

                        }
                        is PdfSelectListEffect.PlayConsumptionCompletedFromDb -> {

                        }
                        is PdfSelectListEffect.FreeConsumptionCompletedFromDb -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * Reports back_pdf_file_list with an empty content value on every resume, including the first.
     */
    override fun onResume() {
        super.onResume()
        trackContentEvent("content", "", AnalyticsTracker, "back_pdf_file_list")
    }

    /**
     * clickMenuType goes into both states so the selection and list pages agree, while initPage is
     * only set on the selection state.
     */
    private fun handleIntentItem(intentItem: LorbeRaIntentItem) {
        val selectState = selectViewModel.mutableState
        selectState.value = selectState.value.copy(
            initPage = intentItem.initPage,
            clickMenuType = intentItem.clickMenuType
        )
        val listState = listViewModel.mutableState
        listState.value = listState.value.copy(
            clickMenuType = intentItem.clickMenuType
        )
    }

    companion object {
        /** Collects the list page's events (LorbeRaStateCollector 1) in the caller's continuation. */
        fun collectListState(activity: LorbeRaActivity, continuation: Continuation<Any?>): Any? {
            // startCoroutineUninterceptedOrReturn runs the block directly in the caller's
            // continuation without dispatching. It returns COROUTINE_SUSPENDED while collection is
            // waiting, or the block's result once the flow completes.
            val block: suspend () -> Any? = { activity.listViewModel.uiEvents.collect(LorbeRaStateCollector(activity, 1)) }
            return block.startCoroutineUninterceptedOrReturn(continuation)
        }

        /** Collects the local page's events (LorbeRaStateCollector 0) in the caller's continuation. */
        fun collectPdfState(activity: LorbeRaActivity, continuation: Continuation<Any?>): Any? {
            // Same pattern as collectListState, but over pdfViewModel.effects with tag 0. The
            // effects stream is also collected in onCreate.
            val block: suspend () -> Any? = { activity.pdfViewModel.effects.collect(LorbeRaStateCollector(activity, 0)) }
            return block.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}
