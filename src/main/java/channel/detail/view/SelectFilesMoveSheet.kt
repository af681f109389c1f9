/*
 * Draws a sheet for moving selected files: a drag handle, a header with a title and a
 * create-folder icon, the current folder stack, a scrollable list of destinations, and a submit
 * button showing how many files are selected. The class holds the data and callbacks given at
 * construction and draws them whenever invoke runs in a composition. It keeps no state of its own,
 * so every click goes straight to the matching callback. folders, destinations and selectedFiles
 * are nullable but forced with !!, so all three must be set before the sheet is drawn, or it
 * throws NullPointerException.
 */
package channel.detail.view

import app.channel3.SpacerChannel
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.directory.ui.DirectoryStackListView
import app.theme.AppColors
import app.theme.CompositionLocals
import app.ui.base.ListEmptyView
import app.ui.base.CustomSubmitButton
import app.directory.ui.DirectoryStackViewItem
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.ShareOperationItem

class SelectFilesMoveSheet(
    private val modifier: Modifier,
    private val folders: List<DirectoryStackViewItem>?,
    private val onFolderSelected: (DirectoryStackViewItem) -> Unit,
    private val selectedFiles: List<String>?,
    private val onMoveClick: () -> Unit,
    private val onCreateFolderClick: () -> Unit,
    private val destinations: List<ShareOperationItem>?,
    private val onDestinationAction: (ShareOperationItem, Int) -> Unit,
    private val onDestinationClick: (ShareOperationItem) -> Unit,
    private val theme: AppColors
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Header text takes its colour from this composition local. The theme field is passed only
        // to the destination rows.
        val colors = CompositionLocals.current

        // The caller's modifier comes first in the chain, so its settings sit outside the white
        // background, full width and 16 dp vertical padding added here.
        Column(
            modifier = modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Drag handle of the sheet
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(width = 40.dp, height = 4.dp)
                    .background(
                        color = Color.Gray,
                        shape = CircleShape
                    )
            )

            Spacer(modifier = Modifier.height(9.dp))

            Row(
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the title all the row width left after the 24 dp icon and the
                // 16 dp spacer, which pushes the icon to the right edge.
                Text(
                    text = stringResource(R.string.move_to),
                    fontSize = 16.sp,
                    color = colors.p1,
                    modifier = Modifier
                        .padding(15.dp)
                        .weight(1f)
                )

                // A tap only calls onCreateFolderClick; the sheet does not change its own folders
                // or destinations.
                Image(
                    painter = painterResource(id = R.drawable.ic_directory_create),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onCreateFolderClick() }
                )

                SpacerChannel(modifier = Modifier.width(16.dp))
            }

            Spacer(modifier = Modifier.height(13.dp))

            // The stack view's onDelete is routed to onFolderSelected with isDeletable false, so
            // any entry the view hands to that callback is reported as selected.
            DirectoryStackListView(
                stackList = folders!!,
                onDelete = { onFolderSelected(it) },
                isDeletable = false
            )


            Spacer(modifier = Modifier.height(13.dp))

            // Caps the list area at 70% of the height left to it; for example, 800 dp available
            // gives 560 dp.
            Box(
                modifier = Modifier.fillMaxHeight(0.7f),
                contentAlignment = Alignment.TopStart
            ) {
                // Adds 96 dp of blank space after the last row, so the final destination can
                // scroll up clear of the box's bottom edge.
                LazyColumn(
                    contentPadding = PaddingValues(bottom = 96.dp)
                ) {
                    // Rows have no key, so they are tracked by index. Because contentType is the
                    // destination item itself, Compose reuses a row's composition only for rows
                    // whose items are equal.
                    items(
                        count = destinations!!.size,
                        key = null,
                        contentType = { index: Int -> destinations!![index] },
                        itemContent = { index: Int ->
                            ListItemDestination(
                                destinationItem = destinations!![index],
                                onDestinationActionClick = onDestinationAction,
                                onDestinationItemClick = onDestinationClick,
                                theme = theme
                            )
                        }
                    )
                }

                // The empty view is drawn in the same Box, aligned top start over the list area,
                // only when there are no destinations.
                if (destinations!!.isEmpty()) {
                    ListEmptyView()
                }
            }

            // The label gets the selected file count as its format argument. The button is always
            // enabled, so onMoveClick fires even when the count is 0.
            CustomSubmitButton(
                text = stringResource(R.string.move_button, selectedFiles!!.size),
                onClick = { onMoveClick() },
                enabled = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp)
            )
        }
    }
}
