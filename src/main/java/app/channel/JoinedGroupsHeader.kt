/*
 * Draws the joined-groups count heading as a lazy list item in the theme's secondary text colour.
 */
package app.channel

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.cloud.sophon.android.android.R

class JoinedGroupsHeader(private val owner: AppColors, private val state: State<ChannelModel>) {
    @androidx.compose.runtime.Composable
    operator fun LazyItemScope.invoke() {
        // Reading state.value here makes the heading recompose when the model changes. total is
        // converted to Int to fill the joined_groups format argument.
        val text = androidx.compose.ui.res.stringResource(R.string.joined_groups, state.value.total.toInt())

        Text(
            text = text,
            style = MaterialTheme.typography.bodySmall.copy(
                color = owner.textSecondary,
                fontSize = 14.sp
            ),
            modifier = Modifier.padding(start = 20.dp, top = 20.dp, bottom = 15.dp)
        )
    }
}
