package subscription.view

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Centers PremiumDialogContent inside a Box sized by the caller's modifier and passes the content
 * lambda through unchanged.
 */
@Composable
fun PremiumSuccessDialogContent(
    modifier: Modifier,
    content: () -> Unit
) {

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        PremiumDialogContent(content)
    } // Box

}
