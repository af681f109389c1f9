package com.cloud.sophon.android.android.activities.pdf.eSignPDF

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.welmelia.InputNameScreen
import app.welmelia.SignatureViewModel
import app.welmelia.WelmeLiaLifecycleCollector
import com.cloud.sophon.android.android.activities.base.BaseActivity
import kotlinx.coroutines.launch

/**
 * Hand-written signature pad started by the PDF preview. The signed image is uploaded, and its local
 * path goes back to the caller as "extra_edit_pdf_result_item".
 */
class ESignPDFActivity : BaseActivity() {
    val viewModel = viewModels<SignatureViewModel>()

    @Composable
    override fun ProvideContent() {
        InputNameScreen(viewModel.value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { WelmeLiaLifecycleCollector(this@ESignPDFActivity).collect() }
    }
}
