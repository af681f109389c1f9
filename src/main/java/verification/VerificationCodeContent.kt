/*
 * Shows the verification code page from the view model's uiState flow, which is collected as
 * Compose state so each new state redraws the page. The typed digits live in a local string, and
 * the view model only hears of the code through the field's onComplete, as UpdateVerificationCode.
 * The resend link sends ResendIntent, but only while no countdown runs and nothing loads. The
 * loading overlay is drawn last in the Box, so it covers the whole page.
 */
package verification

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.baseview.customTopBar
import app.compose.widgets.ComposableLambdaSource
import app.compose.widgets.PhoneInputTextField
import app.theme.CompositionLocals
import app.ui.base.FullScreenLoading
import app.verification.ResendIntent
import app.verification.UpdateVerificationCode
import app.verification.VerificationViewModel
import com.cloud.sophon.android.android.R

/**
 * The verification code page: where the code was sent, six digit cells (a full code is checked at once),
 * and the resend link, which waits out the countdown after each send.
 */
@Composable
fun VerificationCodeContent(viewModel: VerificationViewModel, paddingValues: PaddingValues) {
    // Each emission of uiState recomposes the page, so the username, the countdown and the loading
    // flag always show the latest state.
    val state by viewModel.uiState.collectAsState()
    val colors = CompositionLocals.current
    // The field shows this value and writes each edit back through onValueChange. Being
    // remembered, it keeps its digits across recompositions, while the view model only receives
    // the finished code.
    var code by remember { mutableStateOf("") }
    Box(modifier = Modifier.fillMaxSize().background(colors.background).padding(paddingValues)) {
        Column(modifier = Modifier.fillMaxSize()) {
            customTopBar(stringResource(R.string.verification_code))
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                Spacer(Modifier.height(24.dp))
                Text(stringResource(R.string.verification_code_sent_to), color = colors.textSecondary, fontSize = 14.sp)
                Text(state.username, color = colors.textPrimary, fontSize = 16.sp)
                Spacer(Modifier.height(32.dp))
                // The config list has one Digit entry per cell, six in all.
                PhoneInputTextField(
                    config = List(6) { ComposableLambdaSource.Digit },
                    onValueChange = { code = it },
                    onComplete = { viewModel.handleIntent(UpdateVerificationCode(it)) },
                    value = code,
                )
                Spacer(Modifier.height(24.dp))
                // With countDown 30, the text reads the resend_count_down label followed by "30s",
                // in the secondary colour, and taps are ignored. At 0 it reads the resend label in
                // the link colour and is clickable unless isLoading is set.
                val waiting = state.countDown > 0
                Text(
                    text = if (waiting) "${stringResource(R.string.resend_count_down)} ${state.countDown}s" else stringResource(R.string.resend),
                    color = if (waiting) colors.textSecondary else colors.textLink,
                    fontSize = 14.sp,
                    modifier = Modifier.clickable(enabled = !waiting && !state.isLoading) { viewModel.handleIntent(ResendIntent) },
                )
            }
        }
        // Placed after the Column inside the same Box, so it stacks on top of the page and shows
        // according to state.isLoading.
        FullScreenLoading(state.isLoading)
    }
}
