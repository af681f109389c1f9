package app.browser.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import app.channel3.ShortPlayListItem
import app.ui.avatar.SelectAvatarImage
import com.cloud.sophon.android.android.activities.channel.bean.ShortDramaListViewItem
import subscription.view.BlurredBackgroundImage

import io.ktor.http.URLBuilder

/**
 * 按 [kind] 分派的双参数 lambda：Compose 重组回调，或向 URLBuilder 追加请求参数。
 */
class ComposeDispatchLambda(
    private val position: Int,
    private val changedBits: Int,
    private val kind: Int,
    private val captured: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Reorders the arguments so that function becomes captured, which every kind reads.
     */
    constructor(position: Int, function: Function<*>, changedBits: Int, kind: Int) :
        this(position, changedBits, kind, function)

    // 可组合内容以显式传入的 Composer 调用，重组标志带上强制位
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {

        // dispatch 到 UserAvatar 渲染
        0 -> {
            val content: @Composable () -> Unit = { UserAvatar(captured as () -> Unit) }
            (content as (Composer, Int) -> Unit).invoke(p1 as Composer, changedBits or 1)
            Unit
        }

        // dispatch 到短剧列表项渲染
        1 -> {
            val content: @Composable () -> Unit = {
                ShortPlayListItem(captured as ShortDramaListViewItem, position)
            }
            (content as (Composer, Int) -> Unit).invoke(p1 as Composer, changedBits or 1)
            Unit
        }

        // dispatch 到头像选择图片渲染
        2 -> {
            val content: @Composable () -> Unit = { SelectAvatarImage(position, captured as (Int) -> Unit) }
            (content as (Composer, Int) -> Unit).invoke(p1 as Composer, changedBits or 1)
            Unit
        }

        // URLBuilder 闭包，向请求追加任务 ID 与分页参数
        3 -> {
            val urlBuilder = p1 as URLBuilder
            // Appends one "taskIds[]" entry per ID, so an empty list adds no task parameter.
            // IDs are appended as given; the builder encodes them.
            for (taskId in captured as List<String>) {
                urlBuilder.parameters.append("taskIds[]", taskId)
            }
            // In this kind, position carries the page number and changedBits the page size. For
            // example, position 2 and changedBits 20 request page 2 with 20 items.
            urlBuilder.parameters.append("pagePagination.pageNum", position.toString())
            urlBuilder.parameters.append("pagePagination.pageSize", changedBits.toString())
            Unit
        }

        // dispatch 到模糊背景图渲染
        else -> {
            val content: @Composable () -> Unit = { BlurredBackgroundImage(captured as Modifier) }
            (content as (Composer, Int) -> Unit).invoke(p1 as Composer, changedBits or 1)
            Unit
        }
    }
}
