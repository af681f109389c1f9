/*
 * Builds a directory screen in Compose: a header row, a bar with a layout toggle, and the
 * directory items shown either as a one-column list or a two-column grid, with loading and error
 * layers on top. Each screen-level composable reads the same DirectoryViewModel state flow and
 * sends user actions back through handleIntent, so state flows down and intents flow up. The
 * toggle button sends ListTypeChange with the opposite type, and the new mainDirectoryListType
 * comes back through state, which makes DirectoryListTypeView recompose into the other layout.
 * Selection and click callbacks from each row or cell become DirectoryItemSelectedChange and
 * DirectoryItemClick intents.
 */
@file:JvmName("LanmeZaScreenKt")

package app.directory2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.base.FullScreenError
import app.theme.LocalAppColors
import app.ui.base.FullScreenLoading
import app.ui.modifier.ModifierHelpers

import app.directory.DirectoryGridItem
import app.directory.DirectoryListItem
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.MainDirectoryListType

/**
 * Shows items one per row and fills the available space. Each row only reports a Boolean or a bare
 * click, so this view wraps those callbacks to add back the row's DirectoryListViewItem before
 * calling the caller's handlers.
 */
@Composable
fun DirectoryLazyColumnView(directoryItems: List<DirectoryListViewItem>, onItemSelectedChange: (DirectoryListViewItem, Boolean) -> Unit, onItemClick: (DirectoryListViewItem) -> Unit) {
    LazyColumn(
        modifier = Modifier.Companion.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 200.dp)
    ) {
        // No key is passed, so rows are identified by position. Each lambda captures its own
        // directory, so a tap reports the item drawn in that row.
        items(directoryItems) { directory ->
            DirectoryListItem(
                item = directory,
                onItemSelectedChange = { selected ->
                    onItemSelectedChange(
                        directory,
                        selected
                    )
                },
                onItemClick = { onItemClick(directory) }
            )
        }
    }
}

/**
 * Works like DirectoryLazyColumnView but lays items out in two fixed columns, so five items give
 * rows of two, two and one. Unlike the list, the grid also adds 11 dp of padding on each side.
 */
@Composable
fun DirectoryLazyGridView(directoryItems: List<DirectoryListViewItem>, onItemSelectedChange: (DirectoryListViewItem, Boolean) -> Unit, onItemClick: (DirectoryListViewItem) -> Unit) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 11.dp, end = 11.dp, bottom = 200.dp)
    ) {
        items(directoryItems) { directory ->
            DirectoryGridItem(
                item = directory,
                onItemSelectedChange = { selected ->
                    onItemSelectedChange(
                        directory,
                        selected
                    )
                },
                onItemClick = { onItemClick(directory) }
            )
        }
    }
}

/**
 * Draws the label bar above the items, with a 36 dp icon button that switches the layout. It never
 * changes listType itself. It asks the view model for the opposite value (LIST becomes GRID, and
 * anything else becomes LIST) and depends on the caller passing the new state back in.
 */
@Composable
fun DirectoryListType(viewModel: DirectoryViewModel, listType: MainDirectoryListType) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.all_files),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = colors.sectionLabel,
                fontSize = 12.sp
            )
        )
        IconButton(
            onClick = {
                viewModel.handleIntent(ListTypeChange(if (listType == MainDirectoryListType.LIST) MainDirectoryListType.GRID else MainDirectoryListType.LIST))
            },
            modifier = ModifierHelpers.iconSizeModifier(36f)
        ) {
            // ListTypeIconContent receives the current listType, which is the value before any
            // tap.
            ListTypeIconContent(listType)
        }
    }
}

/**
 * Collects state itself, so it recomposes whenever mainDirectoryListType or directoryItems change,
 * and picks the matching layout. Both branches map the two callbacks to the same intents, so
 * selection and click handling work the same way in either layout.
 */
@Composable
fun DirectoryListTypeView(viewModel: DirectoryViewModel) {
    val state by viewModel.state.collectAsState()
    val listType = state.mainDirectoryListType

    when (listType) {
        MainDirectoryListType.LIST -> DirectoryLazyColumnView(
            directoryItems = state.directoryItems,
            onItemSelectedChange = { item, isSelected ->
                viewModel.handleIntent(DirectoryItemSelectedChange(item, isSelected))
            },
            onItemClick = { item ->
                viewModel.handleIntent(DirectoryItemClick(item))
            }
        )

        MainDirectoryListType.GRID -> DirectoryLazyGridView(
            directoryItems = state.directoryItems,
            onItemSelectedChange = { item, isSelected ->
                viewModel.handleIntent(DirectoryItemSelectedChange(item, isSelected))
            },
            onItemClick = { item ->
                viewModel.handleIntent(DirectoryItemClick(item))
            }
        )
    }
}

/**
 * Stacks its parts from top to bottom: a header with a 48 dp avatar and two fixed text lines, then
 * the toggle bar, a spacer and the item view, which fills the remaining space.
 */
@Composable
fun LanmeZaContentView(viewModel: DirectoryViewModel) {
    val state by viewModel.state.collectAsState()
    val colors = LocalAppColors.current

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Avatar image (circular)
            Image(
                painter = painterResource(R.drawable.icon_avater),
                contentDescription = "Avatar",
                modifier = Modifier
                    .size(48.dp)
                    .background(colors.avatarBackground, CircleShape)
            )
            Spacer(modifier = Modifier.width(16.dp))
            // Text column
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Shared by Jane Doe",
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = colors.primaryText,
                        fontSize = 14.sp
                    )
                )
                Text(
                    text = "Permanent Validity",
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = colors.secondaryText,
                        fontSize = 12.sp
                    )
                )
            }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // listType comes from this composable's own collected state and is passed down to
                // the toggle bar. DirectoryListTypeView collects the same flow again, so the bar
                // and the item view read the same value.
                val listType = state.mainDirectoryListType
                DirectoryListType(viewModel, listType)

                ModifierHelpers.verticalSpacer(5)

                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    DirectoryListTypeView(viewModel)
                }
            }
        }
    }
}

/**
 * Entry composable for the screen. The Box draws its children in order, so the loading layer and
 * then the error layer sit over the content rather than replacing it. LanmeZaContentView stays
 * composed whatever values isLoading and errorType hold.
 */
@Composable
fun LanmeZaListScreen(viewModel: DirectoryViewModel) {
    val state by viewModel.state.collectAsState()

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        LanmeZaContentView(viewModel)

        // Global loading state
        FullScreenLoading(state.isLoading)

        // Global error handling
        FullScreenError.showErrorState(
            errorType = state.errorType
        )
    }
}
