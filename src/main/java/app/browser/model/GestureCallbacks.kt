package app.browser.model

import androidx.compose.ui.geometry.Offset

// The callbacks that app.gesture's tap and transform detectors call.
/** Called with a pointer position (tap, double tap, long press). */
typealias OffsetCallback = (Offset) -> Unit

/** A two-argument callback: a press (scope, position), a pan check (horizontal, direction) or a gesture end. */
typealias PointerCallback = (Any?, Any?) -> Any?

/** Called with centroid, pan, zoom, rotation and the pointer count of each transform step. */
typealias TransformCallback = (Offset, Offset, Float, Float, Int) -> Unit
