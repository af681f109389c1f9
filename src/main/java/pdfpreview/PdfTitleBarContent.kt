/*
 * Draws the preview screen's top bar. It is a full-width column in the theme background, padded
 * below the system bars, that holds a customTopBar titled with the current item's file name.
 * Tapping the bar passes the page state to the view model's onTitleBarAction.
 */
package pdfpreview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.baseview.customTopBar
import app.channel.preview2.DetailChannelBaseModel
import app.theme.AppColors
import com.cloud.sophon.android.android.R

/**
 * PreviewPDFChannelScreen 使用
 * 顶部标题栏
 */
internal class PdfTitleBarContent(
    private val pageState: State<DetailChannelBaseModel>,
    private val appColors: AppColors,
    private val viewModel: PdfPreviewViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // When currentItem or its fileName is null, the composable returns before emitting
        // anything, so neither the bar nor its status-bar padding appears.
        val fileName = pageState.value.currentItem?.fileName ?: return
        // background comes before padding in the modifier chain, so the theme colour also fills
        // the top inset area behind the status bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(appColors.background)
                .padding(top = WindowInsets.systemBars.asPaddingValues().calculateTopPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The State object itself, not its value, is handed over, so the view model reads
            // whatever value the state holds when the tap happens.
            customTopBar(
                title = fileName,
                onClick = {
                    viewModel.onTitleBarAction(pageState)
                }, subtitle = null,
                iconRes = R.drawable.ic_channel_more_back,
                iconSize = 28.dp,
            )
        }
    }
}
