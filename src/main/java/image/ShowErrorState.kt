package image

import androidx.compose.runtime.Composable
import app.ui.base.FullScreenError
import com.cloud.sophon.android.android.models.enums.ScreenErrorType

/** The full-screen error state of [errorType] (nothing for NONE), with its retry action. */
@Composable
fun ShowErrorState(errorType: ScreenErrorType, onRetry: (() -> Unit)? = null) = FullScreenError(errorType, onRetry)
