/*
 * Lays out a row of underlined, clickable footer labels spaced with SpaceAround. FooterLinks
 * resolves each item's string resource and passes it to FooterLinkText. That label's click lambda
 * calls onItemClick with the original item, so the caller decides what happens.
 */
@file:JvmName("FooterLinksKt")

package subscription.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import app.modifier.simpleClickable
import com.cloud.sophon.android.android.models.views.SubscriptionFooterLinks

@Composable
@JvmName("FooterLinks")
fun FooterLinks(
    modifier: Modifier,
    footerLinks: List<SubscriptionFooterLinks>,
    color: Color = Color.White,
    onItemClick: (SubscriptionFooterLinks) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) {
        // Each item becomes one label, in list order; an empty list leaves the Row empty.
        footerLinks.forEach { item ->
            val text = stringResource(id = item.text)
            FooterLinkText(text, color) { onItemClick(item) }
        }
    }
}

@Composable
@JvmName("FooterLinkText")
fun FooterLinkText(
    text: String,
    color: Color,
    onClick: () -> Unit
) {
    // Fixed 12sp underlined text marks it as a link.
    Text(
        text = text,
        modifier = Modifier.simpleClickable { onClick() },
        color = color,
        fontSize = 12.sp,
        textDecoration = TextDecoration.Underline
    )
}
