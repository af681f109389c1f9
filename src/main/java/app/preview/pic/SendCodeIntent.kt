package app.preview.pic

/**
 * A tap on the picture: shows or hides the controls.
 */
object SendCodeIntent : BitmapListUtils()
