/*
 * Draws the recommended groups section label as 14 sp themed text with 18 dp padding on both sides
 * and no divider.
 */
package app.channel.save

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppColors

import com.cloud.sophon.android.android.R

@Composable
fun RecommendedGroupsHeader(colors: AppColors) {
    // Unlike the popular short dramas header, this label has no top padding, so the caller
    // supplies any vertical spacing.
    Text(
        text = stringResource(R.string.Recommended_Groups),
        modifier = Modifier.padding(start = 18.dp, end = 18.dp),
        color = colors.textColor,
        fontSize = 14.sp
    )
}
