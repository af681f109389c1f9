package app.audio

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import app.image.rememberAsyncImagePainter
import com.cloud.sophon.android.android.R

@Composable
fun AudioAlbumArt(
    modifier: Modifier,
    isPlaying: Boolean
) {
  // Animatable that holds the current rotation in degrees
  val rotation = remember { Animatable(0f) }

  // Control the animation based on playback state
  LaunchedEffect(isPlaying) {
    // A change of isPlaying cancels the running effect and its animateTo. isPlaying is fixed
    // inside this block, so the loop ends only by cancellation.
    if (isPlaying) {
      // Continue the existing rotation or start a new one if just beginning
      while (isPlaying) {
        // One turn per 10000 ms at linear speed is 36°/s. For example, from 90° it animates to
        // 450°, then snaps back to 90°.
        rotation.animateTo(
            targetValue = rotation.value + 360f,
            animationSpec = tween(
                durationMillis = 10000,
                easing = LinearEasing
            )
        )
        // Wrap the rotation value back into [0, 360)
        rotation.snapTo(rotation.value % 360f)
      }
    } else {
      // Stop the animation without resetting the rotation value
      rotation.stop()
    }
  }

  Box(
      modifier = modifier,
      contentAlignment = Alignment.Center
  ) {
    // The 280dp background is drawn first, so the centred 200dp record sits on top of it.
    Image(
        painter = R.drawable.icon_record_bg.rememberAsyncImagePainter(),
        contentDescription = null,
        modifier = Modifier.size(280.dp)
    )
    Image(
        painter = R.drawable.icon_audio_vinyl_record.rememberAsyncImagePainter(),
        contentDescription = null,
        modifier = Modifier
            .size(200.dp)
            .rotate(rotation.value)
    )
  }
}
