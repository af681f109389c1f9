/*
 * Shows the verification-code screen by handing the view model to WindowStyler.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import app.verification.VerificationViewModel

@Composable
fun VerificationCodeScreen(viewModel: VerificationViewModel) = WindowStyler.VerificationCodeScreen(viewModel)
