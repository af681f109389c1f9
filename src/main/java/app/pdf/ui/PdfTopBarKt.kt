/*
 * Draws a 55dp-high top bar in one composable: a square back button, a title row that takes the
 * remaining width, and an optional square delete button. The back button reaches the hosting
 * activity's back dispatcher through the local context. Title and delete taps go to the caller's
 * callbacks, and each is wired only when its callback is non-null. The title's width is capped
 * from the current screen width so that long titles end in an ellipsis.
 */
@file:JvmName("PdfTopBarKt")

package app.pdf.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.CompositionLocals
import app.ui.clickableWithoutRipple
import com.cloud.sophon.android.android.R

@Composable
fun PDFTopBar(
    title: String,
    showDelete: Boolean,
    onDelete: (() -> Unit)? = null,
    onTitleClick: (() -> Unit)?,
    backgroundColor: Color = Color.White,
) {
    MaterialTheme.colorScheme
    val extraColor = CompositionLocals.current
    val context = LocalContext.current
    // The safe cast gives null when the composition's context is not a ComponentActivity, and then
    // tapping back does nothing.
    val activity = (context as? ComponentActivity)
    // This is recomputed from the current configuration on recomposition, for example after
    // rotation. On a 360dp-wide screen the title is capped at 360 - 162 = 198dp.
    val extraWidth = LocalConfiguration.current.screenWidthDp - 162
    Row(
        Modifier
            .fillMaxWidth()
            .height(55.dp)
            .background(backgroundColor),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Full height plus a 1:1 aspect ratio makes this a 55dp square tap target around an 18dp
        // icon.
        Box(
            Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .clickableWithoutRipple { activity?.onBackPressedDispatcher?.onBackPressed() },
            contentAlignment = Alignment.TopStart
        ) {
            val backIcon = painterResource(R.drawable.ic_title_back)
            Image(
                painter = backIcon,
                contentDescription = stringResource(R.string.ic_title_back),
                Modifier
                    .size(18.dp)
                    .align(Alignment.Center)
            )
        }
        // weight(1f) gives this row all the width left over by the fixed squares, so the delete
        // square stays pinned at the end. The click covers both the title and the rename icon.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp)
                .then(if (onTitleClick != null) Modifier.clickableWithoutRipple(onTitleClick) else Modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The cap on width, one line and ellipsis overflow together keep a long title from
            // pushing the rename icon out of view.
            Text(
                title,
                modifier = Modifier
                    .widthIn(max = extraWidth.dp)
                    .padding(end = 4.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge.copy(
                    color = extraColor.titleTextColor,
                    fontSize = 17.sp,
                )
            )
            val renameIcon = painterResource(R.drawable.ic_pdf_operation_rename)
            Image(
                painter = renameIcon,
                contentDescription = "",
                modifier = Modifier.size(20.dp)
            )
        }
        // When this is false the delete square is not composed at all, and the weighted title row
        // grows into its space. When onDelete is null the icon still shows but does not respond to
        // taps.
        if (showDelete) {
            Box(
                Modifier
                    .fillMaxHeight()
                    .aspectRatio(1f)
                    .then(if (onDelete != null) Modifier.clickableWithoutRipple(onDelete) else Modifier),
                contentAlignment = Alignment.TopStart
            ) {
                val deleteIcon = painterResource(R.drawable.ic_pdf_operation_delete)
                Image(
                    painter = deleteIcon,
                    contentDescription = "",
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.Center)
                )
            }
        }
    }
}
