/*
 * Fills the available space with an empty-list placeholder: an image above a single line of
 * message text, centred on the theme background. The backdrop colour comes from the Material
 * colour scheme, while the message colour comes from the app palette read through
 * CompositionLocals.
 */
package app.ui.base

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.R

/**
 * It takes no parameters, so the image, text and sizes are fixed, and callers decide when to show
 * it.
 */
@Composable
@Suppress("FunctionName")
fun ListEmptyView() {
    val colorScheme: ColorScheme = MaterialTheme.colorScheme
    // The message colour comes from this app palette, not from the Material scheme used for the
    // background.
    val colors: AppColors = CompositionLocals.current
    // fillMaxSize with Center alignment places the column in the middle of whatever space the
    // parent gives.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorScheme.background),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_empty),
                contentDescription = null,
                modifier = Modifier.size(110.dp)
            )
            // Text that is too long is cut to one line with an ellipsis instead of wrapping under
            // the image.
            Text(
                text = stringResource(R.string.no_content),
                style = MaterialTheme.typography.bodyMedium.copy(color = colors.emptyText),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
