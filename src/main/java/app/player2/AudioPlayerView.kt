/*
 * Full-screen Compose view that paints the theme background and shows the file name in bold,
 * centred near the top. It also derives a loading flag from the player state.
 */
package app.player2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.LocalAppColors
import app.ui.toggle.AudioPlayerViewCallBacks

import com.cloud.sophon.android.android.models.enums.AudioPlayerState

@Composable
fun AudioPlayerView(
    fileName: String,// 显示的文件名称
    state: AudioPlayerState?,// 播放器状态
    callBacks: AudioPlayerViewCallBacks
) {
    val appColors = LocalAppColors.current

    // remember keeps the same MutableState across recompositions, and the when below overwrites it
    // on every composition.
    val isLoading = remember { mutableStateOf(false) }
    // BUFFERING, ENDED and ERROR set the flag to true; any other state, including null, sets it to
    // false.
    when (state) {
        AudioPlayerState.BUFFERING -> {
            isLoading.value = true
        }

        AudioPlayerState.ENDED, AudioPlayerState.ERROR -> {
            isLoading.value = true
        }

        else -> {
            isLoading.value = false
        }
    }
    Box(
        contentAlignment = Alignment.TopStart, modifier = Modifier
            .fillMaxSize()
            .background(appColors.background)
    ) {
        // The text is fixed at 280dp wide and centred, so a long name wraps within that width, and
        // 80dp of bottom padding stays below it.
        Text(
            fileName, Modifier
                .width(280.dp)
                .padding(top = 30.dp, bottom = 80.dp)
                .align(Alignment.TopCenter),
            color = appColors.textColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }

}
