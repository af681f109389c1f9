/*
 * Supplies a continue button face as a composable lambda with a RowScope receiver, so it can be
 * passed wherever row content is expected. It fills all the space its parent gives it and paints a
 * two-colour horizontal gradient with 24dp rounded corners. The localized continue text sits
 * centred in bold white.
 */
package app.membership.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R

val LimitedTimeContinueButtonOne: @Composable (RowScope.() -> Unit) = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.horizontalGradient(
                    listOf(
                        Color(0xFFEB5041),
                        Color(0xFFFF8A15),
                    )
                ),
                shape = RoundedCornerShape(24.dp),
            ),
        contentAlignment = Alignment.Center
    ) {

        Text(
            text = stringResource(id = R.string.continue_string),
            color = Color(0xFFFFFFFF),
            fontSize = 18.sp,
            fontWeight = FontWeight.W700
        )
    }
}
