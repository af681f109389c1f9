/*
 * Renders a full-width 65dp button with a rounded brush-filled background and bold centered text,
 * and passes the caller's click callback to the clickAction modifier. The caller supplies every
 * color, the brush and the label, so the button holds no state of its own.
 */
package subscription.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.clickAction

/**
 * The fill is inset 15dp on each side of the full width because padding is applied before
 * background. remember keyed on onJoinClick keeps the same wrapper lambda across recompositions
 * until the callback changes.
 */
@Composable
fun SubscriptionJoinBtn(
    btnText: String,
    textColor: Color,
    brush: Brush,
    onJoinClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(65.dp)
            .padding(horizontal = 15.dp)
            .clip(RectangleShape)
            .background(
                brush = brush,
                shape = RoundedCornerShape(8.dp)
            )
            .clickAction(remember(onJoinClick) { { onJoinClick() } }),
        contentAlignment = Alignment.Center
    ) {
        // The 10dp vertical padding sits inside the 65dp height.
        Text(
            text = btnText,
            modifier = Modifier.padding(vertical = 10.dp).align(Alignment.Center),
            color = textColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
