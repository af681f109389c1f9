/*
 * Exposes one method that returns a Compose painter, for types that supply one.
 */
package app.image;

import androidx.compose.ui.graphics.painter.Painter;

public interface PainterProvider {
    Painter getPainter();
}
