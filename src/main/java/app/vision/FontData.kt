package app.vision

/**
 * A downloaded font as TypefaceLoader.createFontData hands it on: the file's bytes, when it was
 * verified (milliseconds), the features it requires and its family type (1 to 4).
 */
class FontData(
    val fontFileContents: ByteArray,
    val verifiedAtMillis: Long,
    val requiredFontFeatures: Any,
    val familyType: Int,
)
