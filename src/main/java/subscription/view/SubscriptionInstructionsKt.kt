/*
 * Renders one row of subscription instructions: an optional bold title and an optional message,
 * each passed as a nullable string resource id and drawn in the theme's title color inside a
 * full-width box padded 8 dp vertically and 16 dp horizontally.
 */
@file:JvmName("SubscriptionInstructionsKt")

package subscription.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.R

/**
 * A null id skips its Text, so when both are null only the empty padded box remains, 16 dp tall
 * from its padding alone.
 */
@Composable
fun InstructionItem(title: Int?, message: Int?) {
    val colors = CompositionLocals.LocalAppColors.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // When both texts are present the gap between them is 15 dp, 5 dp from spacedBy plus the
        // message's 10 dp start padding. Top alignment and the shared 20 sp line height keep the
        // first lines level when the message wraps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.Top
        ) {
            title?.let {
                Text(
                    text = stringResource(it),
                    color = colors.titleColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 20.sp
                )
            }
            message?.let {
                Text(
                    modifier = Modifier.padding(start = 10.dp),
                    text = stringResource(it),
                    color = colors.titleColor,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                )
            }
        }
    }
}
