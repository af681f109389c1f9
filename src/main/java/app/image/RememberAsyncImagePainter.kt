package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/** A painter that loads [model] (a drawable id, URL, file or request) with Coil. */
@Composable
fun rememberAsyncImagePainter(model: Any?): Painter = coil.compose.rememberAsyncImagePainter(model)

@Composable
fun Int.rememberAsyncImagePainter(): Painter = rememberAsyncImagePainter(this)
