/*
 * Compose entry point for the save screen. SaveScreen delegates to ProfileView, which collects the
 * view model's uiState and renders SaveScreenContent inside a ScreenLayout titled with the channel
 * string.
 */
@file:JvmName("SaveScreenKt")

package app.channel.save

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.baseview.ScreenLayout
import app.theme.LocalColorScheme
import com.cloud.sophon.android.android.R

private const val initialIndex = 0

private val defaultPadding = 10.dp

@Composable
fun ProfileView(viewModel: SaveViewModel) {

    val colors = LocalColorScheme.current

    // collectAsState recomposes the content whenever mutableState changes, for example after
    // fileUploadCoroutine sets fileDetail.
    val uiState = viewModel.uiState.collectAsState()
    rememberScrollState()

    val context = LocalContext.current

    ScreenLayout(
        title = stringResource(R.string.channel),
    ) {
        SaveScreenContent(colors, uiState, viewModel)
    }
}

@Composable
fun SaveScreen(viewModel: SaveViewModel) {
    ProfileView(viewModel = viewModel)
}
