/*
 * Builds the nickname editing screen: ProfileView wraps NicknameView in ScreenLayout, and
 * FaceImgScreen just shows ProfileView. NicknameView reads NicknameViewModel.state as Compose
 * state and keeps its own TextFieldValue for the input. It copies state nicknames into that value
 * and sends each edit out through the onTextChanged callback that ProfileView builds with
 * NicknameActionHandler. The keyboard Done action submits through
 * viewModel.handleIntent(SubmitNicknameIntent), and the title bar click calls a second handler.
 */
package app.nickname

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.baseview.ScreenLayout
import app.theme.CompositionLocals
import app.ui.base.FullScreenLoading
import com.cloud.sophon.android.android.R
import modifiers.ModifierHelpers

/**
 * Shared spacing, used for the column's horizontal inset and the vertical padding around the tip
 * text.
 */
val contentPadding = 10.dp

/**
 * Passes the same view model straight to ProfileView and adds no layout of its own.
 */
@Composable
fun FaceImgScreen(viewModel: NicknameViewModel) {
    ProfileView(viewModel)
}


/**
 * Draws the tip text, a single-line field with a clear button and a length counter, with a loading
 * overlay on top. The field owns its text and cursor locally and reports every edit or clear
 * through onTextChanged, while the state nickname flows back in through the effect below.
 */
@SuppressLint("AutoboxingStateCreation", "StateFlowValueCalledInComposition")
@Composable
fun NicknameView(
    viewModel: NicknameViewModel,
    onTextChanged: (String) -> Unit,
) {
    val theme = CompositionLocals.localValue.current
    // state.value is read throughout the body, so each new state emission recomposes the whole
    // view.
    val state = viewModel.state.collectAsState()
    val focusRequester = remember {
        FocusRequester()

    }
    val textFieldValue = remember {
        mutableStateOf(
            TextFieldValue(
                text = state.value.nickname,
            )
        )
    }
    // Runs on first composition and again whenever the state nickname changes; a change of key
    // cancels the NicknameSubmitEffect call that is still running.
    LaunchedEffect(key1 = state.value.nickname) {
        NicknameSubmitEffect(viewModel, state)
    }
    // 页面加载后自动弹出键盘并获取焦点
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Starts with the cursor after the last character, e.g. nickname "ab" gives TextRange(2), so
    // typing appends to the text.
    val nicknameFieldValue = remember {
        mutableStateOf(
            TextFieldValue(
                text = state.value.nickname,
                selection = TextRange(state.value.nickname.length)
            )
        )
    }
    // Pushes a state nickname that differs from the field text back into the field with the cursor
    // at the end, e.g. "abc" gives TextRange(3). Text typed but not yet in state is replaced when this runs.
    LaunchedEffect(key1 = state.value.nickname) {
        if (nicknameFieldValue.value.text != state.value.nickname) {
            nicknameFieldValue.value = TextFieldValue(state.value.nickname, TextRange(state.value.nickname.length))
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.background),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = contentPadding)
                .background(theme.background),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.change_nickname_tips),
                modifier = Modifier
                    .padding(vertical = contentPadding)
                    .fillMaxWidth(),
                color = theme.primaryText,
                fontSize = 12.sp,
            )
            Row(
                modifier = ModifierHelpers.roundedCorners(Modifier.fillMaxWidth().background(theme.background), shape = 8),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {

                // The local value is updated first, so the field shows the keystroke at once; only
                // the text, without the selection, goes to onTextChanged.
                TextField(
                    value = nicknameFieldValue.value,
                    onValueChange = {
                        nicknameFieldValue.value = it
                        onTextChanged(it.text)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(theme.fieldBackground)
                        .focusRequester(focusRequester),
                    textStyle = TextStyle(
                        color = theme.inputText,
                        textAlign = TextAlign.Start,
                    ),
                    placeholder = {
                        NicknameText(textState = nicknameFieldValue, textColors = theme)
                    },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { viewModel.handleIntent(SubmitNicknameIntent)}),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = theme.transparent,
                        unfocusedContainerColor = theme.transparent,
                        disabledContainerColor = theme.fieldBackground,
                        focusedIndicatorColor = theme.transparent,
                        unfocusedIndicatorColor = theme.transparent,
                    ),
                    trailingIcon = {
                        // Clear button for the current input
                        if (nicknameFieldValue.value.text.isNotEmpty()) {
                            // Clearing resets the selection to 0 along with the text and reports
                            // the empty string the same way a typed edit would.
                            IconButton(onClick = {
                                nicknameFieldValue.value = TextFieldValue("")
                                onTextChanged("")
                            }) {
                                Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                            }
                        }
                    }
                )
            }
            // The counter uses the state nickname length, not the field text, so it changes only
            // once an edit has reached state; e.g. "abc" with inputMaxLength 20 passes 3 and 20 to
            // the format string. valueInput chooses between the primary and secondary text
            // colours.
            Text(
                text = stringResource(id = R.string.change_nickname_word_limit).format(state.value.nickname.length, state.value.inputMaxLength), modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 5.dp, top = 5.dp),
                textAlign = TextAlign.End,
                color = if (state.value.valueInput) { theme.primaryText } else { theme.secondaryText },
                fontSize = 12.sp,
            )
            // Takes up all leftover height in the column, so the content above it sits at the top
            // even with Arrangement.Center.
            Spacer(modifier = Modifier.weight(1f),)
        }
        // Drawn last inside the Box, so anything it shows lies over the column; it receives
        // state.isLoading.
        FullScreenLoading(state.value.isLoading)
    }

}

@Composable
fun ProfileView(viewModel: NicknameViewModel) {
    // The title bar click builds a handler with 0 and calls it with null at click time. The
    // content handler with 1 is remembered per viewModel, so NicknameView gets the same callback
    // instance across recompositions.
    ScreenLayout(
        title = stringResource(id = R.string.user_nickname_title),
        onClick = { NicknameActionHandler(viewModel, 0)(null) },
        subtitle = stringResource(id = R.string.personal_data_save),
        content = { NicknameView(viewModel, remember(viewModel) { NicknameActionHandler(viewModel, 1) }) },
    )
}
