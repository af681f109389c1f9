/*
 * Renders the language picker: a lazy list fed by the view model's state flow, with one row per
 * language that shows its names and marks the selected entry. Tapping a row builds a
 * SelectLanguageAction and invokes it. That action saves the choice, replaces listState with a
 * copy in which only that entry is selected, and emits a change event. The collected state then
 * recomposes the list with the new selection.
 */
package app.language

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.LanguageViewItem
import com.cloud.sophon.android.models.enums.AppLanguage
import unnamed.backgroundRounded

import app.theme.CompositionLocals

@Composable
fun LanguageScreen (
    viewModel: LanguageViewModel
){
    // collectAsState recomposes the screen whenever SelectLanguageAction assigns a new
    // LanguageModel to listState, which this same flow exposes.
    val state = viewModel.state.collectAsState()
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Each row is keyed by item.type.code, so codes in showList must be unique, because
        // LazyColumn rejects duplicate keys.
        LazyColumn(modifier = Modifier.fillMaxSize(),content = {
            items(state.value.showList, key = { item -> item.type.code }) { itemLanguage ->
                LanguageItem(
                    item = itemLanguage,
                    onClick = { SelectLanguageAction(itemLanguage, viewModel).invoke() })
            }
        })
    }
}

@Composable
fun LanguageItem(
    item: LanguageViewItem,
    onClick: () -> Unit
){
    val color = CompositionLocals.current
    val color_textPrimary  = color.textPrimary
    // The SYSTEM entry shows one line, its name in the user's language. Every other entry shows
    // its name in its own language, with the user-language name below it in 12sp secondary text.
    val isSystem = item.type == AppLanguage.SYSTEM
    // Each row is 55dp high and clickable across its full width, with its background set to
    // selectedBackground or itemBackground according to isSelected.
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(55.dp)
        .backgroundRounded(
        backgroundColor = if(item.isSelected) color.selectedBackground else color.itemBackground
    ).clickable(onClick = onClick), contentAlignment = Alignment.TopStart) {
        Row(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            , horizontalArrangement = Arrangement.SpaceBetween
            , verticalAlignment = Alignment.CenterVertically){
            Column (verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
                Text(text = when(isSystem){
                    true->stringResource(item.displayNameInUserLanguageStringId)
                    false-> stringResource(item.displayNameInTypeLanguageStringId)
                }, modifier = Modifier, style =  MaterialTheme.typography.bodyMedium.copy(color =color_textPrimary, fontSize = 16.sp,))
                if(!isSystem)
                {
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(text = stringResource(item.displayNameInUserLanguageStringId), modifier = Modifier, style =  MaterialTheme.typography.bodyMedium.copy(color = color.textSecondary, fontSize = 12.sp))
                }

            }
            if(item.isSelected)
            {
                // The 20dp icon is drawn only on the selected row, at the row's end, because the
                // Row uses SpaceBetween.
                Image(painterResource(id = R.drawable.ic_pdf_language_selected), contentDescription = "", modifier = Modifier.size(20.dp))
            }
        }
    }

}
