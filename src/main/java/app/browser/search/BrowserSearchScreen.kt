/*
 * Draws the browser search page in Compose and turns every tap and key press into a view-model
 * intent; no list or history changes here. BrowserSearchScreen and SearchScreen each collect the
 * view model's state, the first for the field and its button, the second for the rows and the
 * delete dialog. The field keeps its own TextFieldValue. Typed text goes out as
 * UpdateBrowserCurrentKey, and a key that the view model sets comes back through the effect keyed
 * on currentSearchKey, so the cursor and selection stay local.
 */
package app.browser.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import app.webview.clickAction
import com.cloud.sophon.android.android.R

/**
 * The browser's search page: the search field on top, then the suggestions, the recommendations
 * and the search history (SearchScreen).
 */
@Composable
fun BrowserSearchScreen(viewModel: BrowserSearchViewModel) {
    // Recomposes the page on each new state value.
    val state by viewModel.state.collectAsState()
    val colors = LocalAppColors.current
    // Seeded once from the current key. remember keeps it across recompositions, so later keys
    // arrive only through the effect below.
    val textState = remember { mutableStateOf(TextFieldValue(state.currentSearchKey)) }
    val focusRequester = remember { FocusRequester() }
    // May be null when no keyboard controller is present, and is passed on as it is.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The field takes the focus and the keyboard shortly after the page opens.
    LaunchedEffect(Unit) { RequestFocusAfterDelay(focusRequester, keyboardController) }
    // A key set by the view model (a history row, the intent's title) is shown in the field.
    LaunchedEffect(state.currentSearchKey) { SyncSearchText(textState, state.currentSearchKey) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .padding(WindowInsets.statusBars.asPaddingValues())
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The keyboard's search key sends the same SubmitKeywordSearch as the Search label.
            BasicTextField(
                value = textState.value,
                onValueChange = TextFieldChangeHandler(textState, { viewModel.handleIntent(UpdateBrowserCurrentKey(it)) }, 0),
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(colors.searchBarBackground)
                    .focusRequester(focusRequester),
                textStyle = TextStyle(color = colors.textColor, fontSize = 14.sp),
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { viewModel.handleIntent(SubmitKeywordSearch.INSTANCE) }),
                // Called from a lambda: the Compose compiler gives a class that implements a composable function type no
                // bridge for the generic invoke that BasicTextField calls.
                decorationBox = { inner -> SearchFieldDecorator(textState) { viewModel.handleIntent(ClearBrowserCurrentKey.INSTANCE) }(inner) }
            )
            Spacer(Modifier.width(8.dp))
            // An empty field leaves the page (through the exit ad); otherwise the key is searched.
            Text(
                text = stringResource(if (textState.value.text.isEmpty()) R.string.cancel else R.string.search),
                color = colors.textColor,
                fontSize = 14.sp,
                modifier = Modifier.clickAction {
                    // Applies the same emptiness test as the label, at tap time, so the Cancel
                    // label always leaves and the Search label always searches.
                    if (textState.value.text.isEmpty()) viewModel.handleIntent(FinishActivity.INSTANCE)
                    else viewModel.handleIntent(SubmitKeywordSearch.INSTANCE)
                }
            )
        }
        // Sits below the search bar and fills the rest of the column.
        SearchScreen(viewModel)
    }
}

/**
 * The lists under the search field: while a key is typed, the cloud search row; otherwise the
 * recommendations and the history, whose rows can be deleted after a long press.
 */
@Composable
fun SearchScreen(viewModel: BrowserSearchViewModel) {
    val state by viewModel.state.collectAsState()
    val colors = LocalAppColors.current
    // Remembered per view model, so recompositions reuse the handlers. The same click handler
    // fills both click slots of each row.
    val onItemClick = remember(viewModel) { SearchItemClickHandler(viewModel, 1) }
    val onItemLongClick = remember(viewModel) { SearchItemClickHandler(viewModel, 2) }
    // A typed key shows only the cloud search rows. Otherwise the recommendations come first, and
    // the hot and history rows follow only while isShowHotAndHistory is set: 3 recommendations and
    // 5 history rows give 8 rows, or 3 with the flag off.
    val rows = if (state.isShowingAssociativeList) {
        state.cloudSearchCommand
    } else {
        state.recommendations + if (state.isShowHotAndHistory) state.hotAndHistoryList else emptyList()
    }

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Rows are laid out by index, and each row's content gets the whole list and its own
        // index.
        items(rows.size) { index ->
            SearchResultsItemContent(rows, colors, onItemClick, onItemLongClick, onItemClick, 1)(this, index)
        }
    }

    // isSuggestionsVisible drives the delete-history dialog, not the suggestion rows.
    if (state.isSuggestionsVisible) {
        // Confirm removes the history before it hides the dialog. Dismiss, back or a tap outside
        // only hides it.
        AlertDialog(
            onDismissRequest = { viewModel.handleIntent(UpdateBrowserDeleteDialogVisibility()) },
            title = {
                Text(
                    text = stringResource(R.string.browser_search_del_history_dialog_title),
                    color = colors.textColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            },
            text = { Text(stringResource(R.string.browser_search_del_history_dialog_content), color = colors.textColor) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.handleIntent(RemoveBrowserHistory.INSTANCE)
                    viewModel.handleIntent(UpdateBrowserDeleteDialogVisibility())
                }) { Text(stringResource(R.string.browser_search_del_history_dialog_confirm_btn)) }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.handleIntent(UpdateBrowserDeleteDialogVisibility()) }) {
                    Text(stringResource(R.string.browser_search_del_history_dialog_dismiss))
                }
            },
            containerColor = colors.background
        )
    }
}

/**
 * The search field's frame: a search icon, the text field, and a clear icon while the field holds
 * text.
 */
@Composable
fun SearchInputDecorationBox(
    modifier: Modifier,
    value: String,
    onClear: () -> Any?,
    innerTextField: @Composable () -> Unit,
) {
    // Lays out the icon, the field and the clear icon in one row, with 12 dp side padding added to
    // the caller's modifier.
    Row(
        modifier = modifier.padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription keeps the decorative search icon out of accessibility.
        Image(
            painter = painterResource(R.drawable.icon_search),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(8.dp))
        // weight(1f) gives the field all the width that the icons leave, so the clear icon stays
        // at the end.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            innerTextField()
        }
        // The test uses value rather than any field state, so the clear icon follows the text that
        // the caller passes in.
        if (value.isNotEmpty()) {
            Image(
                painter = painterResource(R.drawable.icon_browser_cloud_task_close),
                contentDescription = "clear",
                modifier = Modifier
                    .size(18.dp)
                    .clickAction { onClear() }
            )
        }
    }
}
