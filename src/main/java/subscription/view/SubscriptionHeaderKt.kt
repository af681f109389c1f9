/*
 * Builds the subscription screen header as a column of four parts: a top row holding a clickable
 * icon that calls the caller's unsubscribe callback, a cropped logo, a centered title and a
 * subtitle. The title is an annotated string made of a bold span, which joins two string resources
 * with a space, followed by an inline-content slot. SubscriptionHeader fills that slot by pairing
 * the same resource id with an InlineTextContent that draws GradientProText. ProBanner then
 * renders the string and that map together. All colors come from the app's composition local.
 */
@file:JvmName("SubscriptionHeaderKt")

package subscription.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.R

/**
 * Draws one string resource in bold at the given size, painting the glyphs with a horizontal
 * gradient through colorList from left to right; the header uses it as the inline content of its
 * title.
 */
@Composable
fun GradientProText(fontSize: TextUnit, colorList: List<Color>) {
    // 定义渐变画笔
    val brush = Brush.horizontalGradient(colors = colorList)
    val text = stringResource(R.string.subscription_title_02)
    // 应用渐变到文本样式
    val textStyle = TextStyle(
        brush = brush,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold
    )
    // The 4 dp horizontal padding adds 8 dp of width to the text, and all of it is drawn inside
    // the fixed placeholder that the header reserves for it.
    Text(
        text = text,
        style = textStyle,
        modifier = Modifier.padding(horizontal = 4.dp)
    )

}

/**
 * Centers the given annotated text across the full width; inlineContent needs an entry for each
 * inline id used in annotatedString for that slot to be drawn.
 */
@Composable
fun ProBanner(
    annotatedString: AnnotatedString,
    inlineContent: Map<String, InlineTextContent>
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The 22 sp size only applies to spans that set no size of their own; the header's title
        // span already sets 22 sp itself.
        Text(
            text = annotatedString,
            modifier = Modifier.padding(horizontal = 8.dp),
            textAlign = TextAlign.Center,
            fontSize = 22.sp,
            inlineContent = inlineContent

        )
    }
}

@Composable
fun SubscriptionHeader(onUnsubscribeClick: () -> Unit) {
    // These theme colors feed the title span, the gradient inside the inline slot and the
    // subtitle.
    val colors = CompositionLocals.LocalAppColors.current
    val titleFontSize = 22.sp
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted spacer takes all the free width, so the icon ends up at the row's end
            // even though the arrangement is Start.
            Spacer(Modifier.weight(1f))
            // Passing Color.Unspecified as the tint draws the drawable in its own colors rather
            // than recoloring it.
            Icon(
                painterResource(id = R.drawable.icon_subscription_srceen_unsubscribe),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        onUnsubscribeClick()
                    },
                tint = Color.Unspecified
            )
        }
        Image(
            painter = painterResource(id = R.drawable.icon_subscription_title_logo),
            contentDescription = stringResource(id = R.string.subscription_logo_tips),
            modifier = Modifier.size(130.dp),
            contentScale = ContentScale.Crop,
        )
        // The inline id here and the key in inlineContentMap are read from the same string
        // resource, so they always match; if they came from different sources, the gradient text
        // would not be drawn in the slot.
        val titleContent = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = colors.titleColor,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(stringResource(id = R.string.subscrip_title_001))
                append(" ")
                append(stringResource(id = R.string.subscrip_title_002))
            }
            appendInlineContent(
                id = stringResource(id = R.string.subscription_title_append_id),
                alternateText = stringResource(id = R.string.subscription_title_alternateText)
            )
        }
        // The placeholder reserves a fixed 60 by 30 sp box centered on the text line, whatever
        // width GradientProText actually measures, so a longer string does not widen the slot.
        val inlineContentMap = mapOf(
            stringResource(id = R.string.subscription_title_append_id) to InlineTextContent(
                placeholder = Placeholder(60.sp, 30.sp, PlaceholderVerticalAlign.Center),
                children = {
                    GradientProText(titleFontSize, colors.proGradientColors)
                }
            )
        )
        ProBanner(titleContent, inlineContentMap)
        // The subtitle shares titleFontSize, so it renders at the same 22 sp as the title.
        Text(
            text = stringResource(R.string.subscription_title_05),
            modifier = Modifier.fillMaxWidth(),
            color = colors.subtitleColor,
            fontSize = titleFontSize,
            textAlign = TextAlign.Center,
        )
    }
}
