/*
 * Draws a drawable resource as a full-size, cropped, slightly transparent image inside a Box whose
 * graphics layer blurs everything drawn in it. The blur is added only on API 31 (S) and newer;
 * older devices render the same layout unblurred. The caller's modifier sets the Box size, which
 * the image fills.
 */
@file:JvmName("BlurredBackgroundImageKt")

package subscription.view

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asComposeRenderEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import app.image.rememberAsyncImagePainter

@Composable
fun BlurredBackgroundImage(
    modifier: Modifier,
    @DrawableRes backgroundImageId2: Int
) {
    // RenderEffect exists only from API 31, so the check keeps older devices from calling it.
    val supportsBlurEffect = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    val blurredBackgroundModifier = modifier.graphicsLayer {
        if (supportsBlurEffect) {
            // Apply blur effect
            val renderEffect = RenderEffect.createBlurEffect(10f, 10f, Shader.TileMode.CLAMP)
            // CLAMP extends edge pixels past the bounds, so the blurred edges don't fade out.
            this.renderEffect = renderEffect.asComposeRenderEffect()
        }
    }

    Box(
        modifier = blurredBackgroundModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Crop scales the image to cover the whole Box and clips the overflow.
        Image(
            painter = rememberAsyncImagePainter(model = backgroundImageId2),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // Apply alpha
                    this.alpha = 0.9f
                }
        )
    }
}
