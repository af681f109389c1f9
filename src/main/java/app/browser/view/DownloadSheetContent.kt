/*
 * Builds the body of a download sheet inside a column scope. It shows an optional VipTrialModule
 * on top, then a padded section with a title, a row with the item's preview, name and size, and
 * the bottom button. Only the top module receives onClick. onAction and onSecondaryAction are
 * passed on unchanged to BottomDownloadButton. Text colors for the name and size come from the
 * supplied AppColors.
 */
package app.browser.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DownloadItem

@Composable
internal fun ColumnScope.DownloadSheetContent(
    hasThumbnail: Boolean,
    onClick: () -> Unit,
    item: DownloadItem,
    onAction: (DownloadItem) -> Unit,
    onSecondaryAction: (DownloadItem) -> Unit,
    colors: AppColors,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // hasThumbnail only decides whether VipTrialModule appears. The clip rounds just its top
        // two corners to 12 dp.
        if (hasThumbnail) {
            VipTrialModule(
                showVipDialog = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            )
        }

        // The 16 dp padding applies to everything below the module, so the module itself stays
        // edge to edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The title comes from a string resource, so it follows the device's locale.
            Text(
                text = stringResource(R.string.save_video),
                style = MaterialTheme.typography.titleMedium
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The row holds the preview, an 8 dp gap and the text column, all centered vertically.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .clickable { },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The width and height modifiers give the preview a fixed 90 by 55 dp box.
                ShowVideoTimeView(
                    modifier = Modifier
                        .width(90.dp)
                        .height(55.dp)
                        .aspectRatio(1.7254902f),
                    item = item,
                )

                Spacer(modifier = Modifier.width(8.dp))

                // weight(1f) gives this column whatever width is left after the 90 dp preview and
                // the 8 dp spacer, so a long name wraps inside it instead of pushing the row
                // wider.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Names longer than two lines are cut with an ellipsis, which keeps the row's
                    // height bounded.
                    Text(
                        text = item.fileName,
                        style = MaterialTheme.typography.bodyMedium.copy(color = colors.bodyTextColor),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The item's size, already formatted when the item was filled in.
                        DirectoryListRowText(
                            text = item.fileSize,
                            color = colors.sizeLabelColor
                        )
                    }
                }
            }
            // The 16 dp gap separates the item row from the action buttons.
            Spacer(modifier = Modifier.height(16.dp))
            // onAction is wired to the button's download click and onSecondaryAction to its play
            // callback. Both receive a DownloadItem.
            BottomDownloadButton(
                item = item,
                onDownloadClick = onAction,
                onPlayVideo = onSecondaryAction
            )
        }

    }
}
