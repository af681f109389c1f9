/*
 * A single Function1 whose behaviour depends on mode. Modes 0 to 3 bind the stored Long into a
 * statement, while modes 4, 6 and any other unlisted mode cast the argument to a DrawScope and
 * draw a 0.5 dp line across its middle, in the color packed in that Long. The argument has to be
 * of the type the mode expects, or the cast throws ClassCastException.
 */
package app.database

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.db.schema.Statement

class MultiActionFunction(
    val value: Long,
    val mode: Int
) : Function1<Any?, Any?> {

    // Modes 0-3 bind the value as the first statement argument, mode 5 passes it on together with
    // the argument, every other mode draws a horizontal line in the color held by the value.
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0, 1, 2, 3 -> {
                // An argument that is not a Statement throws ClassCastException here.
                val statement = p1 as Statement
                statement.bindLong(0, value)
                Unit
            }
            4 -> {
                val scope = p1 as DrawScope
                with(scope) {
                    // The line runs from x 0 to the full width at half the height, for example y
                    // 24 on an area 48 pixels high. The stroke width is 0.5 dp converted to pixels
                    // for the scope's density.
                    drawLine(
                        Color(value.toULong()),
                        Offset(0f, size.height / 2),
                        Offset(size.width, size.height / 2),
                        strokeWidth = 0.5.dp.toPx(),
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(
                                0f,
                                0f
                            )
                            , 0f
                        ),
                    )
                }
            }
            // Mode 5 was a lambda of ktor's TLS cipher, which the served ktor does not have. The bind
            // branches return Unit explicitly.
            5 -> throw UnsupportedOperationException("ktor TLS cipher lambda: $value $p1")
            6 -> {
                val scope = p1 as DrawScope
                with(scope) {
                    // This is the same line as mode 4. Only the dash intervals differ: 10 and 0
                    // here, against 0 and 0.
                    drawLine(
                        Color(value.toULong()),
                        Offset(0f, size.height / 2),
                        Offset(size.width, size.height / 2),
                        strokeWidth = 0.5.dp.toPx(),
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(
                                10f,
                                0f
                            )
                            , 0f
                        ),
                    )
                }
            }
            else -> {
                // Any mode not matched above ends up here and draws with the same intervals as
                // mode 4.
                val scope = p1 as DrawScope
                with(scope) {
                    drawLine(
                        Color(value.toULong()),
                        Offset(0f, size.height / 2),
                        Offset(size.width, size.height / 2),
                        strokeWidth = 0.5.dp.toPx(),
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(
                            0f,
                            0f
                        ),
                            0f,
                        ),
                    )
                }
            }
        }
    }
}
