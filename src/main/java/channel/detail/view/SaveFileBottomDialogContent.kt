/*
 * Draws the save bar of a bottom dialog: a surface-colored panel with rounded top corners. Inside
 * it is one rounded, button-colored box holding the centered save label. The function extends
 * AnimatedVisibilityScope so that animateEnterExit can tie the panel to the enclosing
 * AnimatedVisibility's enter and exit transitions.
 */
package channel.detail.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import app.theme.AppColors

@Composable
fun AnimatedVisibilityScope.SaveFileBottomDialogContent(theme: AppColors,){
    // Only the outer panel carries animateEnterExit, so the button moves in and out together with
    // it.
    Box(
        modifier = Modifier
            .animateEnterExit()
            .background(
                theme.surfaceColor,
                RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            ), contentAlignment = Alignment.Center){
        // Padding comes before height and background in the chain. The colored button is therefore
        // 55 dp tall, and the whole row takes 75 dp, with 10 dp above and below and 15 dp on each
        // side.
        Box(modifier = Modifier
            .padding(horizontal = 15.dp, vertical = 10.dp)
            .height(55.dp)
            .background(
                theme.buttonColor,
                RoundedCornerShape(16.dp)
            )
            .fillMaxWidth(),
            contentAlignment = Alignment.Center){
            // The label fills the button's width so that textAlign can center it. A long label
            // wraps onto a second line and then ends in an ellipsis.
            Text(
                stringResource(id = R.string.save),
                color = theme.buttonTextColor,
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                maxLines = 2, // 最多两行
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
