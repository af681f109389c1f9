package app.channel.events

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import app.baseview.ScreenLayout
import app.channel.members.ScreenLambda
import app.channel3.SpacerChannel
import app.theme.LocalAppColors

import com.cloud.sophon.android.android.R

/**
 * The Recommend page: a titled layout whose list content comes from ScreenLambda, built from the
 * view model's collected state.
 */
@Composable
fun RecommendScreen(viewModel: HomeViewModel) {
    val theme = LocalAppColors.current
    val state = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    Column(
        modifier = Modifier.background(theme.pageBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ScreenLayout(
            title = stringResource(R.string.Recommend),
        ) {
            SpacerChannel(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(theme.listBackground)
            )
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth(),
                content = {
                    ScreenLambda(7, state, theme, context, viewModel)(this)
                }
            )
        }
    }
}
