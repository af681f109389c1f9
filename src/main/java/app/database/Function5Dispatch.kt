/*
 * Packs five-argument lambdas into one Function5 chosen by kind: one branch builds a
 * GuidePageEntity from a row's five values, another draws a Painter into a DrawScope at a size,
 * alpha and optional color filter.
 */
package app.database

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

internal class Function5Dispatch : Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    private val kind: Int = 0

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
    ): Any? =
        when (kind) {
            // The row's columns in order: id, user_guide_page_id, image_url, name, title.
            0 -> GuidePageEntity(p1 as Long,p2 as Long,p3 as String,p4 as String,p5 as String)
            // Kind 1 discards all five arguments and returns Unit.
            1 -> Unit
            else -> with(p2 as Painter) { (p1 as DrawScope).draw(p3 as Size,p4 as Float,p5 as ColorFilter?) }
        }
}
