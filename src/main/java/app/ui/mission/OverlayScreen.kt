/*
 * Draws the no-reward-task tip as a white rounded card inset from the screen sides. The message is
 * centred above a cancel button that calls onClose. It holds no state, so the caller decides when
 * it shows and what closing does.
 */
package app.ui.mission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R

/**
 * The tip over the task center when there is no reward task to do, with the button that leaves.
 */
object OverlayScreen {
    @Composable
    fun Content(onClose: () -> Unit) {
        // Padding before background leaves a 40 dp margin outside the card. The padding after it
        // puts 24 dp between the card's edge and its content.
        Column(
            modifier = Modifier
                .padding(horizontal = 40.dp)
                .background(Color.White, RoundedCornerShape(16.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The text colour is fixed rather than read from the theme, so the message stays dark
            // on the white card whatever the theme.
            Text(
                text = stringResource(R.string.no_excitation),
                color = Color(0xFF262626),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The button only calls onClose; hiding the overlay is left to the caller.
            Button(onClick = onClose) {
                Text(text = stringResource(R.string.cancel))
            }
        }
    }
}
