/*
 * Draws a tappable membership promotion card with Jetpack Compose. The card has a gradient header
 * holding a title, a subtitle and an upgrade button, with a logo image drawn over it, and below
 * that a surface-colored strip of premium privileges. MemberCenterScreen reads its colors from the
 * AppColors composition local and calls FeatureItem once per entry in features, passing that
 * entry's icon resource and title string resource. The card's appClickable modifier and the button
 * both call the same onClickMemberCenter. Nothing is remembered between compositions, so the
 * output depends only on the arguments and the current AppColors.
 */
package app.member.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.MemberPremiumPrivilege
import com.cloud.sophon.android.models.enums.VipType

import app.theme.AppColors
import app.theme.CompositionLocals
import app.ui.modifier.appClickable

/**
 * Lays out one privilege as a 20dp icon, a 4dp gap and a white 10sp title on one line, centered in
 * the space the caller's modifier gives it. title is a string resource id that stringResource
 * resolves, so it must name an existing string.
 */
@Composable
fun FeatureItem(
    modifier: Modifier,
    icon: Painter,
    title: Int
) {
    // The 4dp horizontal padding is added after the caller's modifier, so it sits inside the
    // weighted width that MemberCenterScreen assigns.
    Row(
        modifier = modifier.padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ){
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it and read only the title.
        Image(painter = icon, contentDescription = null, modifier = Modifier.size(20.dp))
        Spacer(Modifier.width(4.dp))
        Text(
            text = stringResource(title),
            style = MaterialTheme.typography.bodySmall.copy(color = Color.White),
            fontSize = 10.sp, overflow = TextOverflow.Ellipsis, maxLines = 1,
        )
    }
}


@Composable
fun MemberCenterScreen(vipType: VipType,features:List<MemberPremiumPrivilege>,onClickMemberCenter: () -> Unit) {
    // Reading the composition local here means the card recomposes with new colors whenever a
    // different AppColors is provided above it.
    val appColors: AppColors = CompositionLocals.LocalAppColors.current
    val titleLogo = painterResource(R.drawable.icon_subscription_title_logo)

    Box(modifier = Modifier.fillMaxWidth().appClickable { onClickMemberCenter() },contentAlignment = Alignment.TopStart){
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The gradient row and the 90dp logo share this Box, and the logo is declared last, so
            // it draws on top of the row.
            Box(modifier = Modifier.fillMaxWidth(),contentAlignment = Alignment.TopStart) {
                // The top padding comes before the background, so the gradient band starts 20dp
                // down and the logo, aligned to the top, rises 20dp above it. The gradient runs
                // from x=0 to x=1000 px and holds the end color past that point. Only the top
                // corners are rounded because the privilege strip below rounds the bottom ones.
                Row(modifier = Modifier.fillMaxWidth().padding(top = 20.dp).background(
                    brush = Brush.linearGradient(listOf(appColors.gradientStart, appColors.gradientEnd),
                        start = Offset(0f, 0f),end= Offset(1000f, 0f)),shape = RoundedCornerShape(
                        topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
                ).align(Alignment.BottomCenter),verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.Center) {
                    // The padding sits inside the fixed 90x60dp size, so the placeholder color
                    // fills 74x60dp. The slot sits under the logo and keeps the text to the right
                    // of it.
                    Image(modifier = Modifier.size(width = 90.dp, height = 60.dp).padding(
                        start = 16.dp), painter = ColorPainter(appColors.placeholderColor), contentDescription = null)
                    Spacer(modifier = Modifier.width(16.dp))
                    // weight(1f) gives the text column whatever width is left after the image, the
                    // spacer and the button, so long strings are ellipsized rather than pushing
                    // the button out of the row.
                    Column(modifier = Modifier.weight(1f),verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start) {
                        // Main title
                        Text(
                            maxLines = 1,
                            text = stringResource(R.string.myself_member_center),
                            style = MaterialTheme.typography.titleLarge.copy(color = appColors.titleColor),
                            fontSize = 16.sp, overflow = TextOverflow.Ellipsis
                        )

                        // The subtitle uses the title color at 80% alpha and may wrap to two lines
                        // before it is ellipsized.
                        Text(
                            text = stringResource(R.string.myself_premium_privileges),
                            style = MaterialTheme.typography.bodyMedium.copy(color = appColors.titleColor.copy(alpha = 0.8f), fontSize = 12.sp),
                            overflow = TextOverflow.Ellipsis, maxLines = 2,
                        )
                    }
                    // Call to action to upgrade membership
                    Button(
                        shape = RoundedCornerShape(16.dp),
                        modifier = Modifier.height(31.dp).padding(end = 10.dp),
                        onClick = onClickMemberCenter,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = appColors.surfaceColor
                        ),
                        contentPadding = PaddingValues(horizontal = 10.dp),
                    ) {
                        // The button content is the upgrade label followed by a small gradient
                        // badge on the same line.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = stringResource(R.string.upgrade_membership),
                                style = MaterialTheme.typography.labelLarge.copy(color = appColors.titleColor),
                                fontSize = 12.sp, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1,
                            )
                            // brush, which ends in gradientBrushEnd, fills and outlines the badge
                            // box. brushBackground matches the header gradient and fills the badge
                            // text.
                            val brush = Brush.linearGradient(listOf(appColors.gradientStart, appColors.gradientBrushEnd),
                                start = Offset(0f, 0f),end= Offset(1000f, 0f))
                            val brushBackground = Brush.linearGradient(listOf(appColors.gradientStart, appColors.gradientEnd),
                                start = Offset(0f, 0f),end= Offset(1000f, 0f))
                            // The padding comes before the background and border, so the badge is
                            // offset 2dp down and 6dp from the label and the offset area stays
                            // unpainted.
                            Box(
                                modifier = Modifier.padding(top = 2.dp, start = 6.dp).background(brush = brush, shape = RoundedCornerShape(
                                    topStart = 4.dp, topEnd = 4.dp, bottomStart = 4.dp, bottomEnd = 4.dp)).border(BorderStroke(1.dp, brush),shape = RoundedCornerShape(
                                    topStart = 4.dp, topEnd = 4.dp, bottomStart = 4.dp, bottomEnd = 4.dp))
                            ) {
                                // The text paints its own header-colored gradient behind its
                                // glyphs, with 6dp horizontal padding. It is 8sp, does not wrap,
                                // and is cut with an ellipsis if the badge runs short of room.
                                Text(
                                    text = stringResource(R.string.upgrade_membership_free),
                                    maxLines = 1,
                                    modifier = Modifier.background(brush = brushBackground).padding(horizontal = 6.dp),
                                    style = MaterialTheme.typography.labelLarge.copy(color = Color.White),
                                    fontSize = 8.sp, overflow = TextOverflow.Ellipsis, softWrap = false
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                }
                // The logo is 90dp square and aligned TopStart inside the Box, so it overlaps the
                // placeholder slot and the band's top edge.
                Image(modifier = Modifier.size(90.dp), painter = titleLogo, alignment = Alignment.TopStart, contentDescription = null)
            }
            // The padding comes after the background, so the surface color also fills the 10dp and
            // 8dp insets around the privilege row.
            Box(modifier = Modifier.fillMaxWidth().background(color = appColors.surfaceColor,shape = RoundedCornerShape(
                topStart = 0.dp, topEnd = 0.dp, bottomStart = 12.dp, bottomEnd = 12.dp)
            ).padding(horizontal = 10.dp, vertical = 8.dp),contentAlignment = Alignment.TopStart) {
                // Premium privilege items
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceAround,  // evenly distributed
                ) {
                    // Each FeatureItem gets weight(1f), so n features split the row equally: with
                    // four, each takes a quarter of the width. The equal weights use up all the
                    // space, so SpaceAround has nothing left to spread. An empty list still shows
                    // the strip, 16dp tall from its vertical padding.
                    features.forEach { feature ->
                        FeatureItem(
                            modifier = Modifier.fillMaxWidth().weight(1f),    // each item takes the same width
                            icon = painterResource(feature.iconRes),
                            title = feature.title
                        )
                    }
                }
            }
        }
    }
}
