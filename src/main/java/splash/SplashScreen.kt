/*
 * Draws the splash page as a full-screen box filled with the background color from LocalAppColors,
 * with one decorative image cropped to cover it. The view model's state flow is collected here, so
 * a new state value triggers recomposition.
 */
package splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.theme.LocalAppColors
import com.cloud.sophon.android.android.R

@Composable
fun SplashScreen(viewModel: SplashViewModel) {
    viewModel.state.collectAsState()

    MaterialTheme.colorScheme
    val colors = LocalAppColors.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background),
        contentAlignment = Alignment.TopStart
    ) {

        // ContentScale.Crop scales the image to cover the whole screen while keeping its aspect
        // ratio, so edges may be cut off on screens with a different shape.
        Image(
            painter = painterResource(R.drawable.ic_splash_image),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )


    }

}
