/*
 * Draws a 20 dp clear icon centred vertically in a row, and reports a tap as a request to reset
 * the text to empty.
 */
package app.nickname

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.android.R

@Composable
internal fun AnimatedVisibilityScope.ClearIconButton(
    rowScope: RowScope,
    onClear: (String) -> Unit
) {
    // Alignment within the row needs RowScope, but the receiver here is AnimatedVisibilityScope,
    // so the passed row scope is entered with with(); a null contentDescription gives the icon no
    // spoken label.
    Image(
        modifier = with(rowScope) { Modifier.size(20.dp).align(Alignment.CenterVertically) }
            // Clearing passes an empty value to the callback
            .clickable(onClick = { onClear("") }),
        painter = painterResource(id = R.drawable.icon_edit_clear),
        contentDescription = null
    )
}
