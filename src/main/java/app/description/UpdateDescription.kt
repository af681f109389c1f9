package app.description

import app.base.BitmapListUtils

/**
 * Both DescriptionInputHandler and SyncDescriptionLambda dispatch this to NoticeEditViewModel.
 */
data class UpdateDescription(val description: String) : BitmapListUtils()
