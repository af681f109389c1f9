/*
 * Renders the centred label of a save button inside a row. The text is chosen from the current
 * channel state plus two flags fixed at construction. Because channelState.value is read during
 * composition, the label updates when that state changes.
 */
package channel.detail.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.channel.detail.DetailChannelModel
import app.theme.AppColors
import com.cloud.sophon.android.android.R

internal class SaveButtonLabel(
    private val isShareable: Boolean,
    private val isExtractable: Boolean,
    private val colorScheme: AppColors,
    private val channelState: State<DetailChannelModel>,
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = when {
                !channelState.value.isShowFileSave -> stringResource(R.string.Subscribe)
                channelState.value.isSaveAndExtract -> stringResource(
                    R.string.share_save_and_extract
                )

                // The plain save text appears only when both sharing and extracting are
                // disallowed.
                !this@SaveButtonLabel.isShareable && !this@SaveButtonLabel.isExtractable -> {
                    stringResource(
                        R.string.share_save
                    )
                }

                else -> stringResource(R.string.share_save_all)
            }, style = MaterialTheme.typography.labelLarge.copy(
                color = colorScheme.color56,
                fontSize = 14.sp
            ), textAlign = TextAlign.Center
        )
    }
}
