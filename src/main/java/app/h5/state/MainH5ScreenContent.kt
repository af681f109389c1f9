/*
 * Draws the H5 screen as a full-size themed box that holds a column with a web view. The web view
 * loads the URL from the current model state. Reading modelState.value during composition makes
 * the screen recompose when the state changes, so a new url reaches BaseWebView. Messages from the
 * page's JS bridge go to a ChannelCallbackHandler bound to the view model. On each page start, the
 * web view is handed to that view model.
 */
package app.h5.state

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.theme.AppColors
import app.webview.BaseWebView
import app.webview.noRippleClickable
import app.channel.ChannelCallbackHandler
import app.log.JsonLogger
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.models.dto.entity.UserDto

@Composable
fun MainH5ScreenContent(
    theme: AppColors,
    viewModel: WebViewModel,
    modelState: State<MainH5Model>,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.background),
        contentAlignment = Alignment.Center
    ) {

        Column(
            modifier = Modifier.fillMaxSize().align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Logs the URL and only a masked token: the let turns any token into three asterisks,
            // and a null user or token prints as null.
            @Suppress("DEPRECATION")

            JsonLogger.logVerbose(
                "FilePreviewScreen token ===>fileID：${modelState.value.url}，token： ${
                    UserDto.fromEntity(
                        UserRepository.currentUser,
                        UserStorageManager.cachedEntity
                    )?.token?.let { "***" }
                }"
            )

            // remember(viewModel) keeps one handler across recompositions and builds a new one
            // only when the view model changes; the composition's lifecycle is passed on to the
            // web view.
            BaseWebView(
                url = modelState.value.url,
                modifier = Modifier
                    .fillMaxSize()
                    .background(theme.background)
                    .align(Alignment.CenterHorizontally)
                    .noRippleClickable {},
                onMessage = remember(viewModel) { ChannelCallbackHandler(viewModel, 1) }::invoke,          // JS Bridge 回调
                onPageStarted = { viewModel.attachWebView(it) },
                lifecycle = LocalLifecycleOwner.current.lifecycle
            )

        }
    }
}
