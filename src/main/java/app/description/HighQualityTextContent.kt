/*
 * Renders the high-quality share label as full-width text coloured from the supplied theme.
 */
package app.description

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cloud.sophon.android.android.R
import app.theme.AppColors

@Composable
fun HighQualityTextContent(theme: AppColors) {
    // stringResource looks up the text, so it follows the current locale and configuration.
    Text(
        text = stringResource(R.string.channel_share_high_quality),
        modifier = Modifier.fillMaxWidth(),
        color = theme.text
    )
}
