/*
 * Renders the heading above recommended channels as a lazy list item. The title is shown only when
 * the model has channels.
 */
package app.channel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channel3.SpacerChannel
import app.helpers.ModifierHelpers
import app.theme.AppColors
import com.cloud.sophon.android.android.R

class RecommendChannelHeader(private val owner: AppColors, private val state: State<ChannelModel>) {
    @androidx.compose.runtime.Composable
    operator fun LazyItemScope.invoke() {
        // This 15 dp spacer is drawn every time, even when there are no channels.
        app.channel3.SpacerChannel(modifier = Modifier.height(15.dp))
        // Reading state.value ties recomposition to the model. When channels is empty, only the
        // spacer above is drawn.
        if (state.value.channels.isNotEmpty()) {
            // A full-width band with a fixed background colour sits between the spacer and the
            // title. Its size comes from ModifierHelpers.fullWidthHeight.
            SpacerChannel(modifier = ModifierHelpers.fullWidthHeight(6, Modifier, 0.0f, 1, null).background(Color(0xFFF4F5F5)))
            Text(
                text = stringResource(R.string.Recommend_channel),
                color = owner.textSecondary,
                fontSize = 14.sp,
                modifier = Modifier.padding(start = 15.dp, top = 15.dp, bottom = 15.dp)
            )
        }
    }
}
