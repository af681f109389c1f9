/*
 * A bottom sheet for naming and creating a channel. CreateChannelDialog shows or hides a
 * ModalBottomSheet as the visible flag changes, and keeps the typed name in local state. It
 * renders CreateInputContent, whose callbacks edit that state. On confirm, the name is trimmed and
 * checked for being empty, for a network and for length, and it is given one leading "#". It is
 * then sent to the view model as UpdateBrowserCurrentKey followed by CreateEvent. The caller hears
 * of dismissal only after the hide animation ends.
 */
package activities.channel.dialog

import android.content.Context
import android.net.ConnectivityManager
import app.channel.CreateEvent
import app.channel.UpdateBrowserCurrentKey
import app.channel.ChannelListViewModel
import app.channel3.SpacerChannel
import app.log.JsonLogger
import app.theme.CompositionLocals
import app.ui.base.CustomSubmitButton
import com.cloud.sophon.android.android.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

/**
 * 创建房间底部输入框
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateChannelDialog(
    visible: Boolean,
    viewModel: ChannelListViewModel,
    onDismissRequest: () -> Unit
) {
    val c = CompositionLocals.current

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // uiState is read only to seed the text field below, so later changes to the state do not
    // reach the field while the sheet stays open.
    val uiState by viewModel.state.collectAsState()

    val focusRequester = remember { FocusRequester() }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Keyed on visible, so each flip of the caller's flag animates the sheet in or out instead of
    // adding or removing it at once.
    LaunchedEffect(visible) {
        if (visible) sheetState.show() else sheetState.hide()
    }
    val isVisible = sheetState.isVisible
    // The text field holding focusRequester is composed only while the sheet is visible, so focus
    // is requested only after isVisible turns true.
    LaunchedEffect(isVisible) {
        if (sheetState.isVisible) focusRequester.requestFocus()
    }
    // The sheet and its content leave composition once the sheet is hidden, which drops the
    // remembered text along with them.
    if (sheetState.isVisible) {
        val shape = RoundedCornerShape(8.dp)
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // invokeOnCompletion also runs if the hide coroutine is cancelled, so the
                    // caller is told only when the sheet really ended up hidden.
                    if (!sheetState.isVisible) onDismissRequest()
                }
            },
            sheetState = sheetState,
            containerColor = c.sheetBackground,
            shape = shape,
            dragHandle = {
                Row(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .size(width = 40.dp, height = 4.dp)
                        .clip(CircleShape)
                        .background(Color.Gray)
                ) {}
            }) {
            // Seeded from currentSearchKey each time the sheet content enters composition; from
            // then on only the callbacks below change it.
            var searchText by remember { mutableStateOf(uiState.currentSearchKey) }
            CreateInputContent(
                modifier = Modifier,
                focusRequester = focusRequester,
                searchText = searchText,
                onFocusChange = {},
                onValueChange = { searchText = it },
                onSubmitSearchKey = {},
                onClearClick = { searchText = "" },
                onConfirmClick = {
                    // 验证名称
                    when (searchText.trim().isNotEmpty()) {
                        // An empty name shows its own error, and only a name goes on to creation.
                        false -> JsonLogger.toast(context, context.getString(R.string.err_keyword))
                        // A blank or whitespace-only name fails the trim check above, even though
                        // the confirm button is enabled for any non-empty text.
                        true -> {
                            // The network check runs before the name is formatted, so offline
                            // users see the network error whatever they typed.
                            if (!context.isNetworkAvailable()) {
                                JsonLogger.toast(context, context.getString(R.string.err_network))
                            } else {
                                // Exactly one "#" is added unless the trimmed name already starts
                                // with one. For example "abc" becomes "#abc", "#abc" stays "#abc",
                                // and "##abc" stays "##abc".
                                var channel = searchText.trim()
                                if (channel.indexOf("#", ignoreCase = true) == 0) {
                                    channel = "#" + channel.substring(1)
                                } else {
                                    channel = "#" + channel
                                }

                                // The limit counts the leading "#", so at most 15 typed characters
                                // pass. For example a 16-letter name becomes 17 characters and is
                                // rejected.
                                if (channel.length > 16) {
                                    JsonLogger.toast(context, context.getString(R.string.err_channel_name_max))
                                } else {
                                    // The name becomes the search key, from which the view model
                                    // creates the channel.
                                    viewModel.handleIntent(UpdateBrowserCurrentKey(channel))
                                    // The dialog does not dismiss itself here, so the sheet stays
                                    // open after creation until the caller changes visible.
                                    viewModel.handleIntent(CreateEvent)
                                } // 超长
                            } // 网络
                        }

                        else -> {}
                    }
                }
            )
        }
    }
}

/**
 * A stateless input form: the caller owns the text, and every edit, clear, Done press and confirm
 * goes back through the callbacks. focusRequester is attached to the field so the caller can focus
 * it.
 */
@Composable
/** 输入文字 */
fun CreateInputContent(
    modifier: Modifier,
    focusRequester: FocusRequester,
    searchText: String,
    onFocusChange: (Boolean) -> Unit,
    onValueChange: (String) -> Unit,
    onSubmitSearchKey: () -> Unit,
    onClearClick: () -> Unit,
    onConfirmClick: () -> Unit
) {
    val c = CompositionLocals.current
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(width = 40.dp, height = 4.dp)
                .background(Color.Gray, CircleShape)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.channel_name),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 20.dp),
            color = c.secondaryText,
            fontSize = 16.sp
        )
        // Logs whether the field has text on every recomposition of this form.
        JsonLogger.d("TextField", searchText.isNotEmpty())
        // The field shows only what the caller passes back as searchText, so edits appear only if
        // onValueChange stores them. The keyboard action ends up as Done, because copy overrides
        // Search. Done calls onSubmitSearchKey, which the dialog passes as a no-op, so the
        // keyboard never creates a channel.
        TextField(
            value = searchText,
            onValueChange = { onValueChange(it) },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 15.dp, vertical = 0.dp)
                .background(c.inputBackground, RoundedCornerShape(12.dp))
                .focusRequester(focusRequester)
                .onFocusChanged { focusState ->
                    onFocusChange(focusState.isFocused)
                },
            textStyle = TextStyle(
                color = c.primaryText,
                fontSize = 16.sp,
                textAlign = TextAlign.Start
            ),
            placeholder = {
                if (searchText.isEmpty()) {
                    // The hint shows only while the text is empty and is limited to one line.
                    Text(
                        text = stringResource(R.string.channel_input_room_name),
                        color = c.secondaryText,
                        maxLines = 1
                    )
                }
            },
            trailingIcon = {
                if (searchText.isNotEmpty()) {
                    // The clear icon appears only while there is text, and has no content
                    // description for accessibility services.
                    Icon(imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            // Clearing only asks the caller; the field empties once the caller
                            // passes back empty text.
                            onClearClick()
                        }
                    )
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search).copy(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onSubmitSearchKey() }),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = c.inputContainer,
                unfocusedContainerColor = c.inputContainer,
                disabledContainerColor = c.disabledContainer,
                focusedIndicatorColor = c.inputContainer,
                unfocusedIndicatorColor = c.inputContainer
            ),
        )

        SpacerChannel(modifier = Modifier.height(20.dp))
        Column(
            modifier = Modifier.fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The first argument is whether the text is non-empty, so the button state follows
            // every edit. Text that is only spaces still counts as non-empty here.
            CustomSubmitButton(
                searchText.isNotEmpty(),
                text = stringResource(R.string.dialog_confirm),
                { onConfirmClick() },
                modifier = Modifier.width(175.dp)
            )
        }
    }
}

/** Whether the device has a network to send the request on. */
private fun Context.isNetworkAvailable(): Boolean =
    (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork != null
