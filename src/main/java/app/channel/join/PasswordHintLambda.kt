/*
 * Draws the password field's placeholder: a hint string from resources, centered across the
 * field's width. It takes the theme in its constructor, so the caller builds it with the colors it
 * already holds and invokes it inside the placeholder slot.
 */
package app.channel.join

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppColors
import com.cloud.sophon.android.android.R

class PasswordHintLambda(
    private val theme: AppColors,
) {
    @Composable
    operator fun invoke() {
        // The box fills the width so that center alignment places the hint in the middle of the
        // field.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                stringResource(R.string.share_input_pwd_hint),
                color = theme.s,
                textAlign = TextAlign.Center
            )
        }
    }
}
