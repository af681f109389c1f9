/*
 * Draws the about-us page in Compose. A full-screen themed box holds one column with a logo image,
 * a splash image and a version line near the top. A weighted spacer pushes a row to the bottom of
 * the column, and that row pairs a label with a tappable address. Both composables read their
 * colors from CompositionLocals.localValue. CopyableText keeps one CopyTextAction for each
 * combination of clipboard manager, text and context, and runs that action on every tap.
 */
package app.aboutus

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.aboutus.CopyTextAction
import app.theme.CompositionLocals
import app.ui.Gap

import com.cloud.sophon.android.android.R

@Composable
fun AboutUsScreen(viewModel: AboutUsViewModel) {
    val greenColor = CompositionLocals.localValue.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(greenColor.background),
        contentAlignment = Alignment.TopStart
    ) {
        // The padding is built from the file-level spacing of 60.dp. The top padding is spacing *
        // 2 = 120.dp and the bottom padding is 60.dp, with no horizontal padding, so the column
        // spans the full width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = spacing * 2, end = 0.dp, bottom = spacing),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.icon_about_us_logo),
                contentDescription = "about us logo",
                modifier = Modifier.size(100.dp)
            )
            Gap(16, Modifier)
            Image(
                painter = painterResource(id = R.drawable.splash_image_logo),
                contentDescription = "about us version v1.0",
                modifier = Modifier
                    .width(140.dp)
                    .height(70.dp)
            )
            // Fills the about_version string resource with the fixed version text passed here as
            // its format argument.
            Text(
                stringResource(R.string.about_version, "1.0.26.1"),
                modifier = Modifier.wrapContentWidth(),
                color = greenColor.textColor
            )
            // Weight 1f gives this spacer all the height the column has left after its other
            // children. That places the contact row at the bottom of the padded area rather than
            // just below the version text.
            Spacer(modifier = Modifier.fillMaxWidth().weight(1f))
            // The row wraps its content, so the column's CenterHorizontally alignment centers the
            // label and the address together as one unit.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top // Aligns text to the top
            ) {
                Text(
                    stringResource(R.string.about_us_email),
                    modifier = Modifier.wrapContentWidth(),
                    color = greenColor.textColor
                )
                CopyableText(stringResource(R.string.about_us_support_newsophon_email))
            }
        }
    }
}

/**
 * The base vertical spacing unit: the column uses twice this value at the top and once at the
 * bottom.
 */
private val spacing = 60.dp

/**
 * Shows text in the theme link color at 14.sp and makes it clickable. Each click calls the
 * remembered CopyTextAction, which was built from this clipboard manager, text and context.
 */
@Composable
fun CopyableText(text: String) {
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    val greenColor = CompositionLocals.localValue.current
    // Keeps one copy action across recompositions so any state it holds survives; a change in any
    // key creates a new one.
    val multiClickCount = remember(clipboardManager, text, context) {
        CopyTextAction(clipboardManager, text, context)
    }
    Text(
        text = text,
        modifier = Modifier
            .clickable(onClick = { multiClickCount() }),
        color = greenColor.linkColor,
        fontSize = 14.sp
    )
}
