/*
 * Draws one subscription plan card from the state the caller passes in. An outer rounded fill in
 * itemBorderBrush is inset 5dp, and an inner rounded fill in itemSelectBrush is inset 1dp inside
 * it, so a 1dp ring of the first brush shows as a border. A centered column stacks the plan name,
 * an optional large highlight line and an optional price-per-period line. The name and highlight
 * colors come from selected, then highlighted, then the theme default. The card handles no clicks.
 */
package subscription.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.SubscriptionPlanType

import app.theme.LocalAppColors

/**
 * @Description 选择订阅计划项目
 */



@Composable
fun SubscriptionRowView2(
    modifier: Modifier,
    type: SubscriptionPlanType,
    itemBorderBrush: Brush,
    itemSelectBrush: Brush,
    selectedColor: Color,
    highlightColor: Color,
    name: String,
    highlighted: Boolean,
    highlightText: String?,
    price: String?,
    selected: Boolean
){
    // The theme's default text color is read from the LocalAppColors composition local. It colors
    // unselected, unhighlighted text and always colors the price line.
    val colors = LocalAppColors.current
    // Size comes only from the caller's modifier, since both inner boxes use fillMaxSize.
    Box (
        modifier=modifier,
        contentAlignment = Alignment.TopStart
    ){
        //第一层盒子
        Box (
            modifier= Modifier
                .fillMaxSize()
                .padding(5.dp)
                .background(
                    brush = itemBorderBrush,
                    shape = RoundedCornerShape(16.dp)
                ),
            contentAlignment = Alignment.TopStart
        ){
            //第二层
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(1.dp)
                    .background(
                        brush = itemSelectBrush,
                        shape = RoundedCornerShape(16.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The 8dp spacing applies only between texts that are actually emitted, so a
                // missing optional line leaves no gap.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text= name,
                        modifier= Modifier.fillMaxWidth(),
                        color =  when{
                            // selected is checked first. A card that is both selected and
                            // highlighted uses selectedColor, and one that is highlighted but not
                            // selected uses highlightColor.
                            selected -> selectedColor
                            highlighted ->highlightColor
                            else -> colors.defaultTextColor
                        },
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    // When highlightText is null, no line is drawn. At 25sp it is the largest text
                    // on the card.
                    highlightText?.let { hlText ->
                        Text(
                            text = hlText,
                            modifier= Modifier.fillMaxWidth(),
                            color =  when{
                                // This uses the same precedence as the name, so both lines always
                                // share a color.
                                selected -> selectedColor
                                highlighted ->highlightColor
                                else -> colors.defaultTextColor
                            },
                            fontSize = 25.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    }
                    // When price is null, the whole price line is skipped, so no period string is
                    // resolved.
                    price?.let {pric->
                        val period = when(type){
                            SubscriptionPlanType.MONTHLY -> stringResource(R.string.subscription_plan_time_month)
                            SubscriptionPlanType.YEARLY -> stringResource(R.string.subscription_plan_time_year)
                            SubscriptionPlanType.WEEKLY -> stringResource(R.string.subscription_plan_time_week)
                            // OTHER and the else branch resolve the same string, so any type not
                            // listed reads like OTHER.
                            SubscriptionPlanType.OTHER -> stringResource(R.string.subscription_plan_time_other)
                            else -> stringResource(R.string.subscription_plan_time_other)
                        }
                        // The price and period fill the format string's arguments in that order.
                        // This line keeps the default color whatever the selection, and weight 380
                        // falls between Light and Normal. With no width modifier, it is centered
                        // by the column's alignment.
                        Text(
                            text = stringResource(R.string.subscrip_price_time_tips,pric,period),
                            modifier = Modifier,
                            style = TextStyle(
                                color = colors.defaultTextColor,
                                fontSize = 12.sp,
                                fontWeight = FontWeight(380),
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
            }

        }
    }
}
