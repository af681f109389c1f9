/*
 * Draws the rename-channel heading as centred, full-width text from string resources, coloured
 * with the textColor of the AppColors passed in.
 */
package app.channel.resetnickname

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cloud.sophon.android.android.R
import app.theme.AppColors

class ResetChannelNameTitle constructor(private val textStyle: AppColors) {
    @Composable
    operator fun invoke() {

        // Only textColor is read from textStyle; size and weight are left to the Text defaults.
        Text(
            text = stringResource(R.string.channel_name),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = textStyle.textColor)
    }
}
