/*
 * Turns a click value into a HomeViewModel intent, with kind choosing both the cast and the
 * intent.
 */
package app.home

import com.cloud.sophon.android.android.models.views.BannerItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.FixedSearchItem

class HomeItemClickHandler(
    val viewModel: HomeViewModel,
    val kind: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {

        // A value of the wrong type for the kind throws ClassCastException at the cast.
        when (kind) {
            0 -> {
                val item = value as FixedSearchItem
                viewModel.onIntent(HomeModelIntent.ActionSearchFixItemClick(item))
            }

            1 -> {
                // Only the value 0 triggers loading; any other Int is ignored.
                if ((value as Int) == 0) {
                    viewModel.onIntent(HomeModelIntent.ActionRequestLoadingTriggeredForPreview)
                }
            }

            2 -> {
                val item = value as BannerItem
                viewModel.onIntent(HomeModelIntent.ActionClickBanner(item))
            }

            else -> {
                // Kind 3 or above is treated as a directory item click.
                val item = value as DirectoryListViewItem
                viewModel.onIntent(HomeModelIntent.ActionItemClick(item))
            }
        }


    }
}
