package app.lorbera.coroutines

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

/**
 * Событие навигации к экрану предпросмотра файла.
 */
data class NavigateToPreviewEvent(
    val item: PreviewListIntentItem
)
{
    /**
     * The printed name is NavigateToPreviewActivity, not the class name, so logs show that name.
     */
    override fun toString(): String = "NavigateToPreviewActivity(item=$item)"
}
