/*
 * Lays out a question inside the caller's Column: two texts, then a right-aligned row of buttons.
 * Title and message come from the caller; the button labels come from string resources.
 */
package mission

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.android.R

/** A sheet's question: a title, a message, and a confirm and a cancel button. */
@Composable
fun ColumnScope.PermissionDialogContent(title: String, message: String, onConfirm: () -> Unit, onCancel: () -> Unit) {
    Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(16.dp))
    // Only horizontal padding here: the title's bottom padding already gives the gap above.
    Text(message, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(horizontal = 16.dp))
    // With Arrangement.End, cancel comes first and confirm sits at the right edge.
    Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End) {
        // Each button only calls its lambda; hiding the sheet is up to the caller.
        TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
        TextButton(onClick = onConfirm) { Text(stringResource(R.string.dialog_confirm)) }
    }
}
