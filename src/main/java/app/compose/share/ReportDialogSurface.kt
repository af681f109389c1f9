/*
 * Wraps the report-reason layout in a full-width Material surface inset 16 dp on each side,
 * passing every argument unchanged to ReportReasonsContent, which draws the content and forwards
 * each tap.
 */
package app.compose.share

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.cloud.sophon.android.android.models.views.ReportReasonItem

/**
 * Holds no state of its own: the caller owns the reasons list and the enabled flag, and must
 * recompose with new values for a selection or the submit state to change on screen.
 */
@Composable
fun ReportDialogSurface(
    palette: AppColors,
    enabled:Boolean,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
    reasons: List<ReportReasonItem>,
    onReasonSelected: (ReportReasonItem) -> Unit,
    onEmailClick: () -> Unit,
    onGuidelinesClick: () -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        shape = MaterialTheme.shapes.medium,
        tonalElevation = 8.dp,
    ) {
        ReportReasonsContent(
            palette = palette,
            enabled=enabled,
            onSubmit = onSubmit,
            onDismiss = onDismiss,
            reasons = reasons,
            onReasonSelected = onReasonSelected,
            onEmailClick = onEmailClick,
            onGuidelinesClick = onGuidelinesClick,
        )
    }
}
