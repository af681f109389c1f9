/*
 * Renders a scrollable list of transfer items, laying out each row by its FileType2.
 * UpDownListScreen builds a fixed list of UpDownItem values and hands each one to FileListItem.
 * FileListItem shows PDF items as a single line of text and sends every other type to
 * CurrencyItemView. That row draws an icon, then CurrencyView fills the remaining width. Colours
 * from getThemeColors are passed down unchanged.
 */
package app.media.player

import androidx.compose.foundation.Image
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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R

import app.theme.AppColors
import app.theme.getThemeColors
import transfer.FileType2
import transfer.UpDownItem

/**
 * Draws one item as a full-width row with 8dp padding, with the icon and the text centred
 * vertically against each other.
 */
@Composable
fun CurrencyItemView(
    fileItem: UpDownItem,
    colors : AppColors
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically) {
        when (fileItem.type) {
            // VIDEO and AUDIO use Icon, which recolours the drawable with a theme tint, and the
            // two differ only in which tint they use.
            FileType2.VIDEO -> {
                Icon(
                    painter = painterResource(R.drawable.icon_file_type_unkonw),
                    contentDescription = null,
                    modifier = Modifier.size(60.dp),
                    tint = colors.secondaryIconTint
                )
            }
            FileType2.AUDIO -> {
                Icon(
                    painter = painterResource(R.drawable.icon_file_type_unkonw),
                    contentDescription = null,
                    modifier = Modifier.size(60.dp),
                    tint = colors.iconTint
                )
            }
            // PDF and IMAGE use Image, so the drawable keeps its own colours.
            FileType2.PDF -> {
                Image(
                    painter = painterResource(R.drawable.icon_file_type_unkonw),
                    contentDescription = null,
                    modifier = Modifier.size(60.dp)
                )
            }
            FileType2.IMAGE -> {
                Image(
                    painter = painterResource(R.drawable.icon_file_type_unkonw),
                    contentDescription = null,
                    modifier = Modifier.size(60.dp)
                )
            }
            // UNKNOWN draws no icon, so its text starts at the row's padding.
            FileType2.UNKNOWN -> {
            }
        }
        // weight(1f) gives the text column all the width left after the icon, so a long name is
        // cut short instead of widening the row.
        CurrencyView(fileItem, colors, modifier = Modifier.weight(1f))
    }
}

@Composable
fun CurrencyView(fileItem: UpDownItem, colors: AppColors,modifier: Modifier) {
    // The Spacer sets only a height, so it takes no width in the caller's Row.
    Spacer(Modifier.height(16.dp))
    Column(modifier = modifier, horizontalAlignment = Alignment.Start) {
        // The name stays on one line and ends in an ellipsis once it reaches the width given by
        // the weight.
        Text(text = fileItem.name, fontSize = 16.sp, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
        // Every item shows this same fixed size text.
        Text(text = "800MB", color = colors.textColor, fontSize = 12.sp,)
    }
}

/**
 * PDF items get a single 12sp line with the name and no icon, and all other types get the icon
 * row.
 */
@Composable
fun FileListItem(fileItem: UpDownItem, colors: AppColors) {
    when(fileItem.type) {
        FileType2.VIDEO -> {
            CurrencyItemView(fileItem,colors)
        }
        FileType2.AUDIO -> {
            CurrencyItemView(fileItem,colors)
        }
        FileType2.IMAGE -> {
            CurrencyItemView(fileItem,colors)
        }
        FileType2.UNKNOWN -> {
            CurrencyItemView(fileItem,colors)
        }
        FileType2.PDF -> {
            Text(text=fileItem.name, style = TextStyle( color = colors.textColor, fontSize = 12.sp))
        }

    }
}

@Composable
fun UpDownListScreen(viewModel: UpDownListViewModel) {
    // collectAsState subscribes to stateFlow, so each new state value recomposes this screen.
    val uiState by viewModel.stateFlow.collectAsState()
    val mTheme =  MaterialTheme.colorScheme
    val colors = getThemeColors()

    // The list is rebuilt on every recomposition, and some entries share an id.
    val list = listOf(
        UpDownItem(type = FileType2.PDF, id = 1, status = 0, name = "苹果"),
        UpDownItem(type = FileType2.IMAGE, id = 2, status = 0, name = "香蕉"),
        UpDownItem(type = FileType2.PDF, id = 1, status = 0, name = "橙子"),
        UpDownItem(type = FileType2.VIDEO, id = 3, status = 0, name = "香蕉"),
        UpDownItem(type = FileType2.IMAGE, id = 2, status = 0, name = "橙子"),
        UpDownItem(type = FileType2.VIDEO, id = 3, status = 0, name = "香蕉"),
        UpDownItem(type = FileType2.PDF, id = 1, status = 0, name = "橙子"),
        UpDownItem(type = FileType2.UNKNOWN, id = 4, status = 0, name = "橙子"),

        )

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        // items is called without a key, so rows are keyed by position and the repeated ids do not
        // clash.
        items(list) { item ->
            FileListItem(item, colors)

        }
    }

}
