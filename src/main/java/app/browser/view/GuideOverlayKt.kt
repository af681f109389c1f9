/*
 * Shows a dimmed full-screen overlay that points at the download entry of a bottom menu with a
 * labelled bubble and an indicator icon, and calls onDismiss when the scrim is tapped. The index
 * of the first DOWNLOAD item in items becomes a fraction of the menu width. That fraction sets the
 * weights of two spacers around the bubble column, which moves the bubble sideways. Nothing is
 * drawn while visible is false.
 */
@file:JvmName("GuideOverlayKt")
package app.browser.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.BrowserMenuItemsType
import com.cloud.sophon.android.android.models.views.BrowserMenuItem

@Composable
@JvmName("guideOverlay")
fun GuideOverlay(
    visible: Boolean,
    onDismiss: () -> Unit,
    items: List<BrowserMenuItem>
) {
    // Returning before any layout emits nothing, so a hidden overlay takes no space and receives
    // no touches.
    if (!visible) return

    // The half-transparent black scrim covers the whole screen, and its clickable turns a tap
    // anywhere into onDismiss.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .clickable(
                onClick = { onDismiss() }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Position of the download entry in the menu, falling back to index 2 when absent
        val downloadBtnIdx =
            items.indexOfFirst { it.type == BrowserMenuItemsType.DOWNLOAD }
                .takeIf { it >= 0 } ?: 2

        // The fallback index of 2 is used even when items is shorter than three entries, so total
        // is not checked against it.
        val total = items.size
        // The added 0.4 moves the point inside the item's slot. With five items and DOWNLOAD at
        // index 2, this gives 2.4 / 5 = 0.48.
        val btnPosPct = (downloadBtnIdx + 0.4f) / total

        // The inner box pins the guide row to the bottom of the screen, where the menu is shown.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The column has no weight, so it is measured first and the spacers split the
                // width that is left. With 0.48 the left spacer gets 1.52 of that width and the
                // right spacer gets 0.52. Compose accepts only positive weights, so this layout
                // needs btnPosPct to stay below 1.
                Spacer(modifier = Modifier.weight((2f - btnPosPct)))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The bubble is a fixed 218 by 55 dp box. The image is scaled to fill its
                    // width, and the label is drawn on top.
                    Box(
                        modifier = Modifier
                            .height(55.dp)
                            .width(218.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(R.drawable.icon_indicator_view_bg),
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillWidth,
                        )
                        // The label is shifted up 5 dp inside the bubble and is limited to two
                        // lines, with an ellipsis after that.
                        Text(
                            text = stringResource(R.string.view_saved_videos),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = 3.dp)
                                .offset(x = 0.dp, y = (-5).dp),
                            color = Color(0xFF262626),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                    Box(
                        modifier = Modifier.size(55.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Because the button is disabled, its onClick never runs and the icon is
                        // only shown as a marker.
                        IconButton(
                            onClick = { onDismiss() },
                            modifier = Modifier.size(52.dp),
                            enabled = false,
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.icon_indicator_view),
                                contentDescription = "",
                                modifier = Modifier.size(40.dp),
                                tint = Color.Unspecified,
                            )
                        }
                    }
                }
                // This weight is always one less than the left spacer's weight, which keeps the
                // two weights a fixed distance apart.
                Spacer(modifier = Modifier.weight((1f - btnPosPct)))
            }
        }
    }
}
