/*
 * Routes one item by kind. A remote crawler task goes to PostCrawlerTasks on the IO dispatcher,
 * and any other item is passed to viewModel.itemClickEmitter.
 */
package app.upload

import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteTaskItemAction(
    private val item: TaskUploadListViewItem,
    private val viewModel: UploadListViewModel,
) {

    suspend operator fun invoke() {
        if (viewModel.isRemoteCrawlerTask(item)) {
            withContext(Dispatchers.IO) {
                PostCrawlerTasks(item, viewModel).run(this)
            }
        } else {
            viewModel.itemClickEmitter(item)
        }
    }
}
