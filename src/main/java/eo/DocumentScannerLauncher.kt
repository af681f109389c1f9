package eo

/** Small checks on names and sizes that the file paths and image requests use. */
object DocumentScannerLauncher {
    /** [name] with the characters that a file name can't hold replaced by '_', and never empty. */
    @JvmStatic
    fun safeFileName(name: String): String =
        name.replace(Regex("[\\\\/:*?\"<>|\\u0000-\\u001f]"), "_").trim().ifEmpty { "_" }

    /** A pixel size must be positive. */
    @JvmStatic
    fun validate(size: Int) {
        require(size > 0) { "size must be > 0: $size" }
    }
}
