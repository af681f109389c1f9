/*
 * Builds a search bar in Compose. SearchInputView lays out a rounded field box and a cancel label,
 * and SearchBasicTextFieldView fills that box with a search icon, an optional type chip and a
 * single-line text field. The field keeps its own TextFieldValue state so the cursor survives
 * recomposition, and it passes each edit up as a plain string. Changes to searchText from the
 * caller are copied back into that state, and the keyboard's Done action calls onSubmitSearchKey.
 */
@file:JvmName("SearchInputKt")

package app.search

import app.search3.SearchInputDecorationBox
import androidx.compose.foundation.ExperimentalFoundationApi
import app.theme.LocalAppColors
import app.ui.roundCorner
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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.SearchTypeData

/**
 * Shows only the first entry of searchType as a chip. The text and that type's selection belong to
 * the caller, which receives every change through the callbacks.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchBasicTextFieldView(
    modifier: Modifier,
    searchText: String,
    searchType: List<SearchTypeData>,
    onSearchTypeItemClick: (SearchTypeData) -> Unit,
    onValueChange: (String) -> Unit,
    onClearClick: () -> Unit,
    onSubmitSearchKey: () -> Unit
) {
    val colors = LocalAppColors.current
    // Stays null for an empty list, which skips both the chip and its trailing spacer below.
    var type: SearchTypeData? = null
    if (searchType.isNotEmpty()) {
        type = searchType[0]
    }
    val focusRequester = remember { FocusRequester() }
    // 进入时请求输入框焦点
    LaunchedEffect(Unit) {
        // The effect runs once, after the first composition has attached the focusRequester
        // modifier to the field. Focus therefore reaches the field as soon as the view appears.
        focusRequester.requestFocus()
    }

    // Remembered once, with the cursor placed after the last character, so "abc" starts with
    // selection 3..3.
    val text = remember { mutableStateOf(TextFieldValue(searchText, TextRange(searchText.length))) }
    LaunchedEffect(searchText) {
        // Only the text is replaced and the current selection is kept, so a change from outside
        // does not move the cursor to the end.
        text.value = text.value.copy(text = searchText)
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.icon_search),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color.Black
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The background follows isSelected, and a click hands the same item to
        // onSearchTypeItemClick. Whether isSelected flips is up to the caller.
        type?.let {
            SearchTypeIconItem(
                modifier = Modifier
                    .background(
                        color = if (it.isSelected) colors.selectedTypeBackground else colors.typeBackground,
                        shape = MaterialTheme.shapes.small
                    )
                    .padding(horizontal = 8.dp, vertical = 2.dp)
                    .align(Alignment.CenterVertically)
                    .combinedClickable(
                        onClick = { onSearchTypeItemClick(it) }
                    ),
                isShowIcon = false,
                searchType = it
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
        BasicTextField(
            value = text.value,
            onValueChange = remember(onValueChange) {
                {
                    // Local state is updated first so the field shows the edit with its cursor,
                    // and only the string is then reported upward.
                    text.value = it
                    onValueChange(it.text)
                }
            },
            textStyle = TextStyle(color = colors.textColor, fontSize = 16.sp),
            cursorBrush = SolidColor(colors.cursorColor),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search).copy(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = remember(onSubmitSearchKey) {
                { onSubmitSearchKey() }
            }),
            decorationBox = { innerTextField ->
                SearchInputDecorationBox(
                    modifier = Modifier.fillMaxSize(),
                    searchText = text.value.text,
                    onClearClick = remember(onClearClick) {
                        { text.value = TextFieldValue(); onClearClick() }
                    },
                    innerTextField = innerTextField,
                )
            },
            singleLine = true,
            maxLines = 1,
            modifier = Modifier
                .focusable() // 使输入框可聚焦
                .focusRequester(focusRequester) // 请求焦点
                .onFocusChanged { }
        )
    }
}

/**
 * Full-width 50dp bar, with the field box on the left and a cancel label on the right.
 */
@Composable
fun SearchInputView(
    searchText: String,
    searchType: List<SearchTypeData>,
    onSearchTypeItemClick: (SearchTypeData) -> Unit,
    onValueChange: (String) -> Unit,
    onSubmitSearchKey: () -> Unit,
    onClearClick: () -> Unit,
    onCancelButtonClick: () -> Unit
) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(colors.barBackground),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the box all the width left after the 8dp spacer and the cancel label.
        // Its 40dp height, minus 8dp of padding at top and bottom, leaves 24dp for the field row.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(40.dp)
                .roundCorner(20)
                .background(colors.typeBackground)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Arguments after modifier are positional, so their order must match the callee.
            // There, onClearClick comes before onSubmitSearchKey, which is the reverse of this
            // function's own parameter order.
            SearchBasicTextFieldView(
                modifier = Modifier.fillMaxSize(),
                searchText,
                searchType,
                onSearchTypeItemClick,
                onValueChange ,
                onClearClick,
                onSubmitSearchKey
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The padding comes after clickable in the chain, so the 8dp on each side is part of the
        // touch area.
        Text(
            text = stringResource(id = R.string.search_file_cancel),
            fontSize = 16.sp,
            color = colors.hintColor,
            modifier = Modifier
                .clickable(
                    onClick = remember(onCancelButtonClick) { { onCancelButtonClick() } }
                )
                .padding(horizontal = 8.dp)
        )
    }
}
