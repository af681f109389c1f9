/*
 * Draws a card that reports how many videos were found. The class is called as a composable
 * through invoke, and the count is fixed when the instance is built. An outer box paints
 * dialogBackground in cardShape. A 1dp inset lets that colour show as a thin rim, and the inner
 * row paints itemBackground clipped to the same shape. The row puts a fixed gap before and after a
 * two-line text column, so its width follows the text.
 */
package app.browser.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.cloud.sophon.android.android.R

/**
 * Colours, shape and count stay fixed for the life of the instance, so showing a different count
 * needs a new instance.
 */
internal class CloudDownDialogContent(
    private val colorScheme: AppColors,
    private val cardShape: RoundedCornerShape,
    private val videoCount: Int
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        // Outer layer: its background is visible only at the 1dp edge left by the padding below.
        Box(
            modifier = Modifier.background(
                color = colorScheme.dialogBackground,
                shape = cardShape
            )
        ) {
            // The 1dp padding insets the item layer, so the outer dialogBackground shows as a 1dp
            // rim around it.
            Box(
                modifier = Modifier.padding(1.dp)
            ) {
                // Height is fixed at 53dp while width wraps the content, so 55dp plus a 120dp-wide
                // text column plus 20dp gives a 195dp row. SpaceBetween adds no gap because a
                // wrapped row has no spare width, so the spacers set the margins. The clip comes
                // before the background, so the item colour is cut to cardShape's corners.
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .height(53.dp)
                        .clip(cardShape)
                        .align(Alignment.CenterEnd)
                        .background(colorScheme.itemBackground),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Leading 55dp gap; the text column starts after it.
                    Spacer(modifier = Modifier.width(55.dp))

                    Column(
                        modifier = Modifier.wrapContentSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The title is split into three Texts in one row so that only the count
                        // takes accentText.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.browser_cloud_down_dialog_found),
                                color = colorScheme.primaryText,
                                fontSize = titleFontSize
                            )
                            // The count is printed as a plain decimal, so 3 becomes "3" between
                            // the two string resources.
                            Text(
                                text = videoCount.toString(),
                                color = colorScheme.accentText,
                                fontSize = titleFontSize
                            )
                            Text(
                                text = stringResource(R.string.browser_cloud_down_dialog_videos),
                                color = colorScheme.primaryText,
                                fontSize = titleFontSize
                            )
                        }

                        // The second line uses the smaller badgeFontSize.
                        Text(
                            text = stringResource(R.string.browser_cloud_down_dialog_tips),
                            color = colorScheme.primaryText,
                            fontSize = badgeFontSize
                        )
                    }

                    // Trailing 20dp gap, so the text never touches the row's end edge.
                    Spacer(modifier = Modifier.width(20.dp))
                }
            }
        }
    }
}
