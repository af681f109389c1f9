package app.zoom

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/** How content is scaled into its container: Compose's ContentScale. */
typealias ContentScaleMode = ContentScale

/** Where content sits in its container: Compose's Alignment. */
typealias AlignmentMode = Alignment

/** Extra room around the container's edges that content may be moved into. */
data class ContainerWhitespace(val left: Float, val top: Float, val right: Float, val bottom: Float)

// Which edge an alignment puts content against, found by aligning a 0-wide item in a 2-wide box.

private fun AlignmentMode.probe(): IntOffset = align(IntSize.Zero, IntSize(2, 2), LayoutDirection.Ltr)

fun isStartAligned(alignment: AlignmentMode): Boolean = alignment.probe().x == 0

fun isEndAligned(alignment: AlignmentMode): Boolean = alignment.probe().x == 2

fun isTopAligned(alignment: AlignmentMode): Boolean = alignment.probe().y == 0

fun isBottomAligned(alignment: AlignmentMode): Boolean = alignment.probe().y == 2
