/*
 * Draws the home page's search entry as a card holding a rounded 48dp field with a search icon and
 * hint text. The field takes no input itself; tapping anywhere on it calls intentToSearch, and the
 * caller opens the actual search screen.
 */
package app.home2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.paddingLarge
import app.theme.AppColors
import com.cloud.sophon.android.android.R
import ui.clickable

@Composable
fun MainHomeSearchBar(colors: AppColors, intentToSearch: () -> Unit) {
    val shape = RoundedCornerShape(12.dp) // 添加圆角
    val elevation = CardDefaults.cardElevation(defaultElevation = 1.dp) // 设置阴影

    // Background is applied before padding, so searchBarBackground also covers the paddingLarge
    // band above and below the field.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.searchBarBackground)
            .padding(vertical = paddingLarge),
        shape = shape,
        elevation = elevation,
    ) {
        // The whole 48dp box is the tap target, not just the icon or text. Its fill uses the same
        // 12dp corner radius as the card, so the field's corners match.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(colors.searchFieldBackground, RoundedCornerShape(12.dp))
                .clickable { intentToSearch() },
            contentAlignment = Alignment.CenterStart
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative, so it has no content description; the hint text next to
                // it carries the meaning. Color.Unspecified keeps the drawable's own colours
                // instead of the content-colour tint.
                Icon(
                    painter = painterResource(id = R.drawable.icon_search),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The text only wraps its content width, so centring affects how multi-line text
                // sits within that width, not where the text sits in the row.
                Text(
                    text = stringResource(R.string.search_in_sophon),
                    color = colors.hintText,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
