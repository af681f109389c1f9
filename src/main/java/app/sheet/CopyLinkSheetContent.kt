/*
 * Lays out the body of a copy-link sheet: a bold title, a tip line, the link in a single-line
 * rounded card and a full-width button. Colors come from the passed AppColors, and the composable
 * copies nothing itself; it only forwards the click to onCopyLinkClick.
 */
package app.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.cloud.sophon.android.android.R

/**
 * Stateless: the caller supplies the link and decides what copying means, so a new link only
 * changes the card text on recomposition.
 */
@Composable
fun CopyLinkSheetContent(
    colors: AppColors,
    link: String,
    onCopyLinkClick: () -> Unit
) {
    // padding(15.dp, 20.dp) gives 15 dp on the left and right and 20 dp on the top and bottom;
    // children are start-aligned.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(15.dp, 20.dp)
    ) {
        Text(
            text = stringResource(R.string.copy_link_dialog_title),
            color = colors.textPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.copy_link_dialog_tips),
            color = colors.textSecondary,
            fontSize = 16.sp
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The card has a fixed 50 dp height, so the link is centered vertically in it and never
        // makes the card taller.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(colors.cardBackground, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center
        ) {
            // The prefix has no space, so a link "x" shows as "Link:x"; maxLines = 1 with Ellipsis
            // cuts a long link at the end instead of wrapping it.
            Text(
                text = "Link:$link",
                color = colors.textSecondary,
                fontSize = 16.sp,
                textAlign = TextAlign.Start,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .align(Alignment.CenterStart)
            )
        }

        Spacer(modifier = Modifier.height(32.dp))

        // The click lambda is passed straight through, so any copying or dismissing happens in the
        // caller.
        Button(
            onClick = onCopyLinkClick,
            modifier = Modifier.fillMaxWidth()
                .background(colors.primary, RoundedCornerShape(8.dp))
                .height(48.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colors.primary),
            content = { Text(stringResource(R.string.copy_link_dialog_btn), fontSize = 14.sp, fontWeight = FontWeight.Medium) }
        )
    }
}
