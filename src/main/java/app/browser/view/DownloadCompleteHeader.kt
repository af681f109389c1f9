/*
 * Renders the header of the completed-downloads section in a lazy list, showing a localized string
 * formatted with the size of the captured task list.
 */
package app.browser.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DownloadTask

/**
 * 下载完成区域头部的组件。
 */
class DownloadCompleteHeader(
    private val tasks: ArrayList<DownloadTask>
) {

    @Composable operator fun invoke(scope: LazyItemScope) {
        // A full-width white box keeps the header opaque behind the title, which is aligned to the
        // top start.
        Box(
            modifier = Modifier.fillMaxWidth().background(Color.White),
            contentAlignment = Alignment.TopStart,
        ) { SectionHeader(stringResource(R.string.download_complete, tasks.size)) }
    }
}
