/*
 * Renders a full-screen empty state for a channel detail list: a centered illustration, a hint
 * message and, when uploading is allowed, an upload button that hands taps back to the caller. The
 * single canUpload flag picks both the message and whether the button exists, so the text and the
 * button always agree. Colors come from two sources: the Material color scheme for the page
 * background and the app's own color set for hint text and button fill.
 */
@file:JvmName("DetailChannelListEmptyViewKt")

package channel.detail.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.modifier.appClickable
import app.theme.LocalAppColors
import com.cloud.sophon.android.android.R

/**
 * canUpload defaults to true, so callers that omit it get the upload prompt and button.
 * onItemClick is reachable only through the button, so it can never fire when canUpload is false.
 */
@Composable
fun DetailChannelListEmptyView(
    canUpload: Boolean = true,
    onItemClick: () -> Unit,
) {
    val appColor = MaterialTheme.colorScheme
    val appColors = LocalAppColors.current

    // The outer box fills all available space and centers the column both ways, so the content
    // sits in the middle of the screen whatever the parent size.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(appColor.background),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The illustration is decorative, so a null content description lets accessibility
            // services skip it.
            Image(
                modifier = Modifier.size(190.dp),
                painter = painterResource(id = R.drawable.ic_empty),
                contentDescription = null
            )
            // With canUpload false the text is the no-record message, and with true it is the
            // upload-and-share prompt.
            Text(
                text = stringResource(
                    id = if (!canUpload) R.string.no_record else R.string.Upload_and_share_resources
                ),
                style = MaterialTheme.typography.bodyMedium.copy(color = appColors.hintText),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
            if (canUpload) {
                // The column spans the full width inside 22dp of padding and then wraps its
                // content centered, which places the fixed 175dp button in the horizontal middle.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(22.dp)
                        .wrapContentWidth(Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Box(
                        modifier = Modifier
                            .width(175.dp)
                            .height(50.dp)
                            .background(appColors.buttonBackground, shape = RoundedCornerShape(12.dp))
                            .appClickable {
                                onItemClick.invoke()
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        // The label color is a fixed constant rather than a theme color, so it
                        // stays the same across themes.
                        Text(
                            text = stringResource(R.string.upload_channel),
                            color = Color(0xFF1A1A1C),
                            fontSize = 14.sp,
                        )
                    }
                }
            }
        }
    }
}
