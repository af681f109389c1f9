/*
 * Renders the channel description editor: it collects the view model's state and shows nothing
 * until a channel item is present. Owners (isOwner equal to 1) get a save action in the top bar,
 * an editable field whose edits go to the passed handler, and a length counter. Everyone else sees
 * the stored description, or a placeholder, as plain text. Saving through either the bar or the
 * keyboard Done key only dispatches SubmitDescription, and a loading overlay follows
 * state.isLoading.
 */
package app.description

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import app.baseview.CustomTopBar
import app.channel3.SpacerChannel
import app.theme.CompositionLocals
import app.ui.base.FullScreenLoading

@Composable
fun DescriptionScreen(viewModel: NoticeEditViewModel) {
    // The whole screen is driven by the one view model passed down, and both composables below
    // collect the same state flow.
    ProfileView(viewModel)
}
val zero = 0

@Composable
fun ProfileView(viewModel: NoticeEditViewModel) {
    val state by viewModel.state.collectAsState()

    // The screen is skipped entirely while channelListViewItem is null, which is what lets
    // ResetDescriptionView dereference it with !! everywhere.
    state.channelListViewItem?.let {
        val title = stringResource(R.string.channel_description)
        // Stays null for non-owners, so rightText falls back to an empty string, while
        // onRightClick is still wired to SubmitDescription either way.
        var addRight : String? = null
        // isOwner may be null, and only the value 1 counts as owner, so null or any other
        // value hides the save action.
        state.channelListViewItem!!.isOwner?.let { isOwner ->
            if (isOwner == 1){
                addRight = stringResource(R.string.personal_data_save)
            }
        }
        Column {
            CustomTopBar(
                title = title,
                onRightClick = { viewModel.dispatch(SubmitDescription) },
                rightText = addRight ?: "",
            )
            // Edits from the owner's field are passed to DescriptionInputHandler, built here with
            // the view model and 1, instead of being dispatched directly.
            ResetDescriptionView(viewModel, DescriptionInputHandler(viewModel, 1))
        }
    }
}
@Composable
fun ResetDescriptionView(viewModel: NoticeEditViewModel, onsearch: (String) -> Unit) {
    val appColors = CompositionLocals.current
    val state by viewModel.state.collectAsState()
    val focusRequester = remember { FocusRequester() }
    var textFieldValue by remember { mutableStateOf(TextFieldValue(state.description)) }
    val description = state.description
    // Runs on first composition and again whenever state.description changes, dispatching the
    // current value back to the view model as UpdateDescription.
    LaunchedEffect(description) {
        viewModel.dispatch(UpdateDescription(state.description))
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(appColors.B),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(appColors.B),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Only the channel owner may edit the description
            if (state.channelListViewItem!!.isOwner != 1) {
                // Non-owners get a plain gap here where owners see the length hint.
                SpacerChannel(modifier = Modifier.height(20.dp))
            }else{
                val textLimit = stringResource(R.string.channel_description_length)
                Text(
                    text = textLimit,
                    modifier = Modifier
                        .padding(10.dp)
                        .fillMaxWidth(),
                    color = appColors.s,
                    fontSize = 12.sp,
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(appColors.k),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                if (state.channelListViewItem!!.isOwner != 1) {
                    // TextUtils.isEmpty is true for both null and an empty string, so either case
                    // shows the placeholder tip. The !! below is reached only when the description
                    // is non-empty.
                    val textTips = if (TextUtils.isEmpty(state.channelListViewItem!!.channelDescription)){
                        stringResource(R.string.channel_share_high_quality)
                    }else {
                        state.channelListViewItem!!.channelDescription!!
                    }
                    Text(
                        text = textTips,
                        modifier = Modifier.padding(horizontal = 18.dp, vertical = 16.dp),
                        color = appColors.p1,
                        fontSize = 16.sp,
                    )
                } else {
                    // The field is bound to state.description, so the shown text changes only when
                    // that state changes after onsearch handles the input.
                    TextField(
                        value = state.description,
                        onValueChange = { onsearch(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(appColors.k)
                            .focusRequester(focusRequester),
                        textStyle = TextStyle(
                            color = appColors.r,
                            textAlign = TextAlign.Start,
                        ),
                        placeholder = {
                            Text(
                                text = stringResource(R.string.channel_share_high_quality),
                                color = appColors.l,
                            )
                        },
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = appColors.z,
                            unfocusedContainerColor = appColors.z,
                            disabledContainerColor = appColors.k,
                            focusedIndicatorColor = appColors.z,
                            unfocusedIndicatorColor = appColors.z,
                        ),
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = {
                            viewModel.dispatch(SubmitDescription)
                        })
                    )
                }
            }
            if (state.channelListViewItem!!.isOwner == 1) {
                // Fills the word-limit template with the current length and 99. For example, a
                // 12-character description passes 12 and 99 as the two arguments.
                val textLimit = String.format(
                    stringResource(R.string.change_nickname_word_limit),
                    state.description.length, // 当前长度
                    99 // 最大长度
                )
                Text(
                    text = textLimit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 5.dp, top = 5.dp, end = 10.dp),
                    textAlign = TextAlign.End,
                    color = if (state.valueInput) appColors.s else appColors.l,
                    fontSize = 12.sp,
                )
            }
            // The weighted spacer takes all leftover height, so the content above sits at the top
            // despite the Center arrangement.
            Spacer(modifier = Modifier.weight(1f))
        }
        // Placed after the Column inside the Box, so the loading overlay is drawn above the form.
        FullScreenLoading(state.isLoading)
    }
}
