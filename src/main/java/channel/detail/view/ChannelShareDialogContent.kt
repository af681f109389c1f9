/*
 * Draws a share bottom sheet with a drag handle, a title and two horizontal rows of share targets.
 * The rows split shareItems by whether each item's pdfExportMethod reports isApp. A dotted divider
 * separates the rows only when the app row has entries. Each target is drawn by this package's
 * ShareOperationItem composable, which gets the shared private flag and forwards a tap to
 * onItemClick. The composable keeps no state of its own, so the caller owns the list and decides
 * what a tap does.
 */
package channel.detail.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppColors

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.ShareOperationItem

/**
 * The same private flag (a private channel offers no link to copy) applies to every item in both rows. The click callback receives the tapped
 * item.
 */
@Composable
fun ColumnScope.ChannelShareDialogContent(
    colors: AppColors,
    shareItems: List<ShareOperationItem>,
    isPrivate: Boolean,
    onItemClick: (ShareOperationItem) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(colors.sheetBackground)
                .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 34 by 6 dp rounded bar in the sheetHandle color, drawn as the sheet's drag handle
        // above the title.
        Box(
            modifier =
                Modifier
                    .width(34.dp)
                    .height(6.dp)
                    .background(colors.sheetHandle, RoundedCornerShape(12.dp)),
        )
        Spacer(Modifier.height(7.dp))

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = stringResource(R.string.share_to_title),
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 16.sp),
            )
        }

        Spacer(Modifier.height(20.dp))

        // The same predicate feeds filter and filterNot, so every item lands in exactly one row
        // and keeps its order from shareItems. For example, five items of which two are apps give
        // appItems of 2 and otherItems of 3.
        val appItems =
            shareItems
                .filter { it.pdfExportMethod.isApp() }
        val otherItems =
            shareItems
                .filterNot { it.pdfExportMethod.isApp() }

        // The fully qualified call picks the composable in this package and not the model class of
        // the same simple name imported from models.views.
        LazyRow(
            modifier =
                Modifier
                    .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            content = {
                items(appItems) { item ->
                    channel.detail.view.ShareOperationItem(item, isPrivate = isPrivate, onClick = { onItemClick(item) })
                }
            },
        )

        // The line depends only on the first row. It is skipped when no app items exist, but it is
        // still drawn when otherItems is empty.
        if (appItems.isNotEmpty()) {
            DialogDottedLine(Modifier.fillMaxWidth().padding(vertical = 10.dp))
        }

        // The same layout and the same private flag are used for the non-app targets, so both rows
        // look and behave alike.
        LazyRow(
            modifier =
                Modifier
                    .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            content = {
                items(otherItems) { item ->
                    channel.detail.view.ShareOperationItem(item, isPrivate = isPrivate, onClick = { onItemClick(item) })
                }
            },
        )
        // Space at the bottom that keeps the second row clear of the sheet's lower edge.
        Spacer(Modifier.height(60.dp))
    }
}
