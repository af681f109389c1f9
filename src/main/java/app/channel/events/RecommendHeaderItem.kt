/*
 * Supplies the heading row of the recommended-channel lazy list: a single localized label in the
 * theme's text colour, called from an item block by passing its item scope.
 */
package app.channel.events

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.cloud.sophon.android.android.R

/**
 * 将推荐频道标题项从 item Lambda 中拆分为独立类。
 */
class RecommendHeaderItem(private val theme: AppColors) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text(
            text = stringResource(id = R.string.Recommend_channel),
            modifier = Modifier.padding(start = 16.dp, top = 14.dp, end = 0.dp, bottom = 5.dp),
            color = theme.textColor,
            fontSize = 14.sp
        )
    }
}
