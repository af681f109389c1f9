package app.preview.pic

/**
 * Base of the intents that PreviewPicViewModel.handleIntent handles.
 */
abstract class BitmapListUtils
