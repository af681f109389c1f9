/*
 * Draws a modal loading overlay shown while a PDF is being saved. When the flag is set, a
 * half-transparent scrim fills the screen and a centered card shows a spinner above a localized
 * status line. The scrim takes taps through a clickable with no ripple and passes each tap to a
 * remembered callback object. All colors come from the LocalColor composition local, so the
 * overlay follows the current theme.
 */
package app.pdf.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.channel.members.SimpleCallback
import app.theme.LocalColor
import com.cloud.sophon.android.android.R

/**
 * Full-screen overlay that swallows clicks and shows a spinner while [boolean] is true.
 */
@Composable
fun UploadProgressLoading(boolean: Boolean, progress: Float) {
    // Returning early emits nothing, so the overlay takes no space when the flag is false, and the
    // values remembered below leave composition when the flag turns off.
    if (!boolean) {
        return
    }

    val color = LocalColor.current
    // The interaction source is remembered so one instance survives recomposition, and with
    // indication = null the scrim shows no press effect.
    val mutableInteractionSource = remember { MutableInteractionSource() }
    // Remembered so every tap on the scrim calls the same instance across recompositions, not a
    // new one each time.
    val mutableSimpleCallback = remember {
        SimpleCallback(0x02)
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = color.primary.copy(alpha = 0.5F))
                .clickable(
                    interactionSource = mutableInteractionSource,
                    indication = null,
                    onClick = { mutableSimpleCallback() },
                )
        )

        // The card is at least 120dp square and grows to fit its content. Padding comes before
        // background, so the colored area sits 12dp inside the card's bounds.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(12.dp)
                .sizeIn(
                    minWidth = 120.dp,
                    minHeight = 120.dp,
                )
                .background(color = color.background),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A 48dp ring with a 6dp stroke, drawn in color.primary over a color.primary008
                // track.
                CircularProgressIndicator(
                    modifier = Modifier.size(48.dp),
                    color = color.primary,
                    strokeWidth = 6.dp,
                    trackColor = color.primary008,
                )

                Spacer(modifier = Modifier.height(12.dp))

                // Width is capped at 150dp, so a long translated string wraps into centered lines
                // instead of widening the card.
                Text(
                    text = stringResource(R.string.save_pdf_ing),
                    modifier = Modifier.widthIn(max = 150.dp),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = color.neutrals10,
                        fontSize = 14.sp,
                    ),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
