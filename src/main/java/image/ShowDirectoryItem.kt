package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.base.ImageLoad
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

/** The thumbnail of a directory item (ImageLoad.showDirectoryItem). */
@Composable
fun showDirectoryItem(item: DirectoryListViewItem, modifier: Modifier = Modifier) =
    ImageLoad.showDirectoryItem(item, modifier)
