/*
 * Fills a sheet column with the channel-creation input, showing the current search key from
 * uiState and passing its callbacks on to the view model. Because uiState.value is read during
 * composition, each change of the key recomposes this content and refreshes the field.
 */
package activities.channel.dialog

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.channel.ChannelListViewModel
import app.channel.ChannelModel
import app.channel.CreateEvent

import app.channel.members.CallbackDispatcher2
import app.log.JsonLogger

@Composable
fun ColumnScope.CreateChannelSheetContent(

    focusRequester: FocusRequester,
    viewModel: ChannelListViewModel,
    context: Context,
    uiState: androidx.compose.runtime.State<ChannelModel>

    ) {
        // This runs on every recomposition, not only when the key changes.
        JsonLogger.instance.logObjects("2222", uiState.value.currentSearchKey)

            // Each callback is remembered against the values it captures, so the input gets the
            // same lambda instances across recompositions unless context or viewModel change.
            CreateInputContent(

                modifier = Modifier
                    .fillMaxWidth()
                    .height(250.dp)
                    .background(Color.White)
                    .padding(vertical = 16.dp),
                focusRequester = focusRequester,
                searchText = uiState.value.currentSearchKey,
                onFocusChange = remember { {} },
                onValueChange = remember(viewModel) { ViewModelEventForwarder(viewModel, 0) },
                onSubmitSearchKey = remember(context, viewModel) { { CallbackDispatcher2(7, context, viewModel)(); Unit } },
                onClearClick = remember(viewModel) { { EventDispatcher(viewModel, 0).invoke(); Unit } },
                onConfirmClick = remember(viewModel) { { viewModel.handleIntent(CreateEvent) } }
            )
    }
