/*
 * Clamps each edge of a rect into bounds: (-5,10,50,200) within (0,0,100,100) gives (0,10,50,100).
 */
package app.bounds

import app.geometry.FloatRect

object RectUtils {
    /** [rect] cut to the area of [bounds]. */
    @JvmStatic
    fun limitRectToSize(rect: FloatRect, bounds: FloatRect): FloatRect = FloatRect(
        rect.left.coerceIn(bounds.left, bounds.right),
        rect.top.coerceIn(bounds.top, bounds.bottom),
        rect.right.coerceIn(bounds.left, bounds.right),
        rect.bottom.coerceIn(bounds.top, bounds.bottom),
    )
}
