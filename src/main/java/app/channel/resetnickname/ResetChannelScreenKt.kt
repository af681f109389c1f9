/*
 * Builds the Compose screen for editing a channel name, driven by a ResetNicknameViewModel whose
 * uiState supplies the nickname, an input-state flag and a loading flag. ResetChannelScreen
 * delegates to ProfileView, which puts a top bar above ResetChannelNameView. Every user action
 * goes to the view model through handleIntent: edits as UpdateNicknameAction, and saving as
 * SubmitNickname. The screen keeps no text state of its own and only redraws from what uiState
 * emits.
 */
@file:JvmName("ResetChannelScreenKt")

package app.channel.resetnickname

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
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.baseview.CustomTopBar
import app.theme.CompositionLocals
import app.ui.base.FullScreenLoading
import com.cloud.sophon.android.android.R

/**
 * The top bar's save text and the keyboard Done action both send SubmitNickname.INSTANCE, so
 * either one starts the same submit path in the view model.
 */
@Composable
fun ProfileView(viewModel: ResetNicknameViewModel) {
    val currentState = viewModel.uiState.collectAsState()
    Column {
        CustomTopBar(
            title = stringResource(R.string.channel_name),
            onRightClick = { viewModel.handleIntent(SubmitNickname.INSTANCE) },
            rightText = stringResource(R.string.personal_data_save)
        )
        // The trailing lambda becomes onValueChange, so each edit in the field is wrapped in
        // UpdateNicknameAction before the view model sees it.
        ResetChannelNameView(viewModel) {
            viewModel.handleIntent(UpdateNicknameAction(it))
        }
    }
}
@Composable
fun ResetChannelNameView(viewModel: ResetNicknameViewModel, onValueChange: (String)->Unit) {
    val appColors = CompositionLocals.localValue.current
    val currentState = viewModel.uiState.collectAsState()
    // remember keeps the same FocusRequester across recompositions, so the focusRequester modifier
    // on the field stays bound to one instance.
    val focusRequest = remember {
        FocusRequester()
    }
    // Re-run whenever the entered nickname changes
    LaunchedEffect(currentState.value.nickname) {
        viewModel.handleIntent(UpdateNicknameAction(currentState.value.nickname))
    }
    // Box stacks its children, so FullScreenLoading, added last, draws over the whole form.
    Box(modifier = Modifier
            .fillMaxSize()
            .background(appColors.B), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(appColors.B),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = stringResource(R.string.channel_name_length),
                modifier = Modifier
                    .padding(tenDp)
                    .fillMaxWidth(),
                color = appColors.s, fontSize = 12.sp
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(appColors.k),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                ) {
                // The field shows currentState.value.nickname, so typed text appears only after
                // the view model updates uiState in response to onValueChange.
                TextField(
                    value = currentState.value.nickname,
                    singleLine = false,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(appColors.k)
                        .focusRequester(focusRequest)
                    ,
                    onValueChange = onValueChange,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = appColors.z,
                        unfocusedContainerColor = appColors.z,
                        disabledContainerColor = appColors.k,
                        focusedIndicatorColor = appColors.z,
                        unfocusedIndicatorColor = appColors.z
                    ),
                    textStyle = TextStyle(
                        color = appColors.r,
                        textAlign = TextAlign.Start
                    ),
                    placeholder = {
                        Text(text = stringResource(R.string.channel_name), color = appColors.l)
                    },
                    keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { viewModel.handleIntent(SubmitNickname.INSTANCE) }),
                )
            }

            // The format string gets the current length and then 50, so a nickname of "abc" passes
            // 3 and 50. The colour switches between s and l according to valueInput.
            Text(
                text = stringResource(R.string.change_nickname_word_limit).format(
                    currentState.value.nickname.length, 50
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 5.dp, top = 5.dp, end = 10.dp
                    ),
                color = if (currentState.value.valueInput) appColors.s else appColors.l,
                fontSize = 12.sp,
                textAlign = TextAlign.End,
            )
            // The weighted Spacer takes all leftover height, so the items above sit at the top
            // even though the column uses Arrangement.Center.
            Spacer(modifier = Modifier.weight(1f))
        }
        // The overlay is drawn on every recomposition, and isLoading decides what it shows.
        FullScreenLoading(currentState.value.isLoading)
    }
}

@Composable
fun ResetChannelScreen(viewModel: ResetNicknameViewModel) {
    ProfileView(viewModel)
}
val defaultValue = 0
/**
 * The hint text above the field uses this shared padding.
 */
val tenDp = 10.dp
