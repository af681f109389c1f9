/*
 * Builds a channel search bar from three nested composables. The outer row holds a rounded input
 * area and a cancel label. Inside the input area are a search icon, an optional search-type chip
 * and a text field. The field's decoration shows either a placeholder or a clear icon. Typed text
 * goes into local state first, so it shows at once, and is then passed up through onValueChange.
 * When the caller's searchText changes, the local state is overwritten to match. Clear, submit,
 * cancel and chip clicks are only forwarded as callbacks, and this code changes no text in
 * response to them.
 */
package app.search3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalColorScheme
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.SearchTypeData
import app.search.SearchTypeIconItem
import androidx.compose.foundation.ExperimentalFoundationApi
import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchBasicTextFieldView(
    modifier: Modifier,
    searchText: String,
    searchType: List<SearchTypeData>,
    onSearchTypeItemClick: (SearchTypeData) -> Unit,
    onValueChange: (String) -> Unit,
    onClearClick: () -> Unit,
    onSubmitSearchKey: () -> Unit,
) {
    val colors = LocalColorScheme.current
    // Only the first entry of searchType becomes a chip. An empty list gives null, so both the
    // chip and its trailing spacer are skipped.
    val searchTypeData = searchType.firstOrNull()

    // Auto-focus: pehli dafa composed hai to focus grant karo
    val searchFocusRequester = remember { FocusRequester() }
    // Keyed on Unit, so this runs once each time the view enters composition. The short delay lets
    // the first layout pass finish before focus is requested. runCatching absorbs any exception
    // from requestFocus, so a failed focus attempt does not crash the screen.
    LaunchedEffect(Unit) {
        delay(80)
        runCatching { searchFocusRequester.requestFocus() }
    }

    // Local text field state — type turant dikhne ke liye
    val textFieldValue = remember {
        // remember has no keys, so searchText is read here only once, with the caret at the end
        // (for "abc" the selection is 3). Later outside changes arrive only through the effect
        // below.
        mutableStateOf(
            TextFieldValue(
                text = searchText,
                selection = TextRange(searchText.length)
            )
        )
    }

    // Jab bhi searchText badle, local state bhi sync ho
    LaunchedEffect(searchText) {
        // The equality check keeps the cursor where the user put it when the parent simply echoes
        // back typed text. For example, typing X into "abc" after "ab" gives "abXc" locally. The
        // parent then sends "abXc", the texts match, and the caret stays after X instead of
        // jumping to 4. Only a different value, such as a cleared "", resets the caret to the end.
        if (textFieldValue.value.text != searchText) {
            textFieldValue.value = TextFieldValue(
                text = searchText,
                selection = TextRange(searchText.length)
            )
        }
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(id = R.drawable.icon_search),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color.Black
        )

        Spacer(modifier = Modifier.width(12.dp))

        // The chip background follows data.isSelected. A click hands the same data object back to
        // the caller, and only onClick is supplied to combinedClickable.
        searchTypeData?.let { data ->
            SearchTypeIconItem(
                modifier = Modifier
                    .background(
                        if (data.isSelected) colors.selectedContainer else colors.container,
                        shape = MaterialTheme.shapes.small
                    )
                    .padding(horizontal = 8.dp, vertical = 2.dp)
                    .align(Alignment.CenterVertically)
                    .combinedClickable(onClick = { onSearchTypeItemClick(data) }),
                isShowIcon = false,
                searchType = data
            )
            Spacer(modifier = Modifier.width(12.dp))
        }

        // onValueChange stores the full TextFieldValue locally before reporting only the text
        // upward, so selection and composition stay in this view. The Done IME action triggers
        // onSubmitSearchKey. The decoration reads the local text, so the placeholder and clear
        // icon follow each keystroke even before the parent updates searchText.
        BasicTextField(
            value = textFieldValue.value,
            onValueChange = {
                textFieldValue.value = it
                onValueChange(it.text)
            },
            modifier = Modifier
                .focusable()
                .focusRequester(searchFocusRequester)
                .onFocusChanged { },
            textStyle = TextStyle(color = colors.textColor, fontSize = 16.sp),
            cursorBrush = SolidColor(colors.cursorColor),
            singleLine = true,
            maxLines = 1,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onSubmitSearchKey() }),
            decorationBox = { innerTextField ->
                SearchInputDecorationBox(
                    modifier = Modifier,
                    searchText = textFieldValue.value.text,
                    onClearClick = onClearClick,
                    innerTextField = innerTextField
                )
            }
        )
    }
}

@Composable
fun SearchChannelInputView(
    searchText: String,
    searchType: List<SearchTypeData>,
    onSearchTypeItemClick: (SearchTypeData) -> Unit,
    onValueChange: (String) -> Unit,
    onSubmitSearchKey: () -> Unit,
    onClearClick: () -> Unit,
    onCancelButtonClick: () -> Unit
) {
    val colors = LocalColorScheme.current

    // The rounded box uses weight(1f), so it gets whatever width the spacer and the cancel label
    // leave in the full-width row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(colors.surface),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Clipping comes before the background, so the fill takes the 20dp rounded corners. The
        // 8dp vertical padding inside the 40dp height leaves 24dp for the field row.
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .height(40.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(colors.container)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            SearchBasicTextFieldView(
                modifier = Modifier.fillMaxSize(),
                searchText = searchText,
                searchType = searchType,
                onSearchTypeItemClick = onSearchTypeItemClick,
                onValueChange = onValueChange,
                onClearClick = onClearClick,
                onSubmitSearchKey = onSubmitSearchKey
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        // clickable is applied before padding, so the 8dp horizontal padding counts as part of the
        // cancel tap target.
        Text(
            text = stringResource(R.string.search_file_cancel),
            modifier =
                Modifier
                    .clickable(onClick = { onCancelButtonClick() })
                    .padding(horizontal = 8.dp),
            color = colors.actionColor,
            fontSize = 16.sp
        )
    }
}

@Composable
fun SearchInputDecorationBox(
    modifier: Modifier,
    searchText: String,
    onClearClick: () -> Unit,
    innerTextField: @Composable () -> Unit
) {
    val colors = LocalColorScheme.current

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The placeholder and innerTextField share one Box, so the placeholder sits under the
        // empty field and looks like a hint. It disappears as soon as searchText has any
        // character.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart
        ) {
            if (searchText.isEmpty()) {
                Text(
                    text = stringResource(R.string.search_in_channel),
                    color = colors.placeholderColor,
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            innerTextField()
        }

        // The clear icon exists only for non-empty text. Tapping it just calls onClearClick, so
        // the field empties only once the caller sends back a new searchText. Color.Unspecified
        // keeps the drawable's own colours.
        if (searchText.isNotEmpty()) {
            Icon(
                painter = painterResource(id = R.drawable.icon_edit_clear),
                contentDescription = "Clear",
                modifier = Modifier.size(20.dp).clickable(onClick = { onClearClick() }),
                tint = Color.Unspecified
            )
        }
    }
}
