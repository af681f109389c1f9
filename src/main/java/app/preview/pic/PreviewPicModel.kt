package app.preview.pic

import com.cloud.sophon.android.android.models.intent.PreviewListItem

/**
 * Data class representing the UI state for the PreviewPicActivity.
 *
 * This class holds the current state of the picture preview screen,
 * including loading status, the current page in a potential pager,
 * visibility of control elements, the currently displayed item,
 * and lists of items for preview.
 *
 * @property isLoading Flag indicating whether the screen is loading.
 * @property currentPage The current page index when viewing multiple pictures in a ViewPager-like scenario.
 *                       Defaults to 0 if only a single picture or item is being previewed.
 * @property isControlVisible Flag indicating whether the control elements (e.g., toolbar, buttons)
 *                            should be visible on the screen.
 * @property currentItem The [PreviewListItem] currently being displayed.
 *                       This can be null if no item is selected or available.
 * @property showList A list of [PreviewListItem]s that can be shown. This might be a full list
 *                    of items available for preview, potentially used for navigation or display.
 */
data class PreviewPicModel(
    val isLoading: Boolean = false,
    val currentPage: Int,
    val isControlVisible: Boolean,
    val currentItem: PreviewListItem?,
    val showList:List<PreviewListItem>,
)
