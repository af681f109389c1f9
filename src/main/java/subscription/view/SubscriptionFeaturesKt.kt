/*
 * Renders one row of a subscription comparison table: a feature title, a cell for the
 * no-subscription tier, a cell for the Pro tier, and a dashed divider along the bottom.
 * SubscriptionFeatures takes every choice from the item's SubscriptionPower and its colors from
 * LocalAppColors. Each tier cell shows either a check or lock icon, or a text label, and
 * DottedLine draws the divider.
 */
@file:JvmName("SubscriptionFeaturesKt")

package subscription.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.LocalAppColors
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.SubscriptionPower
import com.cloud.sophon.android.android.models.views.FeatureItem
import channel.detail.view.DashedLineCanvas

@Composable
fun DottedLine(modifier: Modifier) {
    val theme = LocalAppColors.current
    // The draw lambda is cached with remember keyed on theme, so it is rebuilt only when the color
    // set changes, not on every recomposition.
    Canvas(modifier = modifier, onDraw = remember(theme) { DashedLineCanvas(theme, 4) })
}

@Composable
fun SubscriptionFeatures(featureItem: FeatureItem) {
    val theme = LocalAppColors.current
    val state: SubscriptionPower = featureItem.power
    // Wrapping the Row in a Box lets the divider be laid over the row's bottom edge without adding
    // height; the Row's 15dp vertical padding keeps the text clear of it.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights 4, 2 and 1 split the row's width in sevenths. On a 350dp row the title
            // gets 200dp, the no-subscription cell 100dp and the Pro cell 50dp. The title is cut
            // to one line.
            Text(
                text = stringResource(state.titleResId),
                modifier = Modifier.weight(4f),
                color = theme.k,
                fontSize = 12.sp,
                textAlign = TextAlign.Start,
                maxLines = 1
            )
            Box(modifier = Modifier.weight(2f), contentAlignment = Alignment.Center) {
                // When this flag is set, isAvailableForNoSubscription picks a check or a lock
                // icon. When it is unset, the column's label text is shown instead.
                if (state.isShowAvailableForNoSubscription) {
                    Icon(
                        painter = if (state.isAvailableForNoSubscription)
                            painterResource(id = R.drawable.icon_subscription_power_check)
                        else
                            painterResource(id = R.drawable.icon_subscription_power_lock),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Color.Gray
                    )
                } else {
                    Text(
                        text = stringResource(id = R.string.subscription_feature_no_subscription),
                        color = theme.s,
                        fontSize = 12.sp,
                        textAlign = TextAlign.End
                    )
                }
            }
            // Mirrors the no-subscription cell using the Pro flags, but tints the icon with
            // theme.b instead of gray.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                if (state.isShowAvailableForPro) {
                    Icon(
                        painter = if (state.isAvailableForPro)
                            painterResource(id = R.drawable.icon_subscription_power_check)
                        else
                            painterResource(id = R.drawable.icon_subscription_power_lock),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = theme.b
                    )
                } else {
                    Text(
                        text = stringResource(id = R.string.subscription_feature_Pro),
                        color = theme.k,
                        fontSize = 12.sp,
                        textAlign = TextAlign.End
                    )
                }
            }
        }
        // Placed after the Row, so it is drawn on top of it and pinned to the Box's bottom.
        DottedLine(modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter))
    }
}
