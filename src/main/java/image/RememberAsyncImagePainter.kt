package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/** A painter that loads [model] with Coil: app.image.rememberAsyncImagePainter. */
@Composable
fun rememberAsyncImagePainter(model: Any?): Painter = app.image.rememberAsyncImagePainter(model)
