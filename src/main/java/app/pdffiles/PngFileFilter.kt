package app.pdffiles

import java.io.File
import java.io.FileFilter

/**
 * Accepts regular files whose extension is "png", ignoring case.
 */
class PngFileFilter : FileFilter {
    /**
     * Checks whether the target item satisfies the requested condition.
     */
    override fun accept(file: File): Boolean {
        // isFile rejects folders named like "x.png"; "A.PNG" passes.
        return file.isFile && file.extension.equals("png", ignoreCase = true)
    }
}
