package cue

import android.graphics.Bitmap

/** The fields of a subtitle cue being built. */
class CueBuilder {
    var text: CharSequence? = null
    var bitmap: Bitmap? = null
    var textSize: Float = -Float.MAX_VALUE
    var textSizeType: Int = Int.MIN_VALUE
}
