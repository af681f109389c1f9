/*
 * Draws a bar with three equal-width columns: undo and redo on the left, a page stepper with a
 * "current/total" label in the middle, and an empty right column. All values are read from
 * viewModel.state. Each tap passes the view model and a fixed number to SendEventAction and
 * invokes the result. The same state values decide both a button's icon and whether it is enabled,
 * so a greyed icon never reacts to taps.
 */
package app.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.scanner.DocumentRecognizedViewModel
import app.scanner.SendEventAction
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.R

// 页面导航栏组件：包含撤销/重做功能和页面导航
@Composable
fun RecognizedPageNavigationBar(viewModel: DocumentRecognizedViewModel) {
    // collectAsState turns the view model's state stream into Compose state, and reading
    // state.value below makes this bar recompose whenever the state changes.
    val state = viewModel.state.collectAsState()
    // The theme colours from the composition local supply the text colour of the page label.
    val colors = CompositionLocals.current

    // Every child of this row has weight 1, so the children split the width into thirds and
    // SpaceBetween has no free space left to distribute.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 9.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Row(
            modifier = Modifier
                .weight(1F), // 左侧，与其余两部分等分宽度
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 撤销
            Image(
                painter = painterResource(
                    if (state.value.isCanUndo) R.drawable.ic_pdf_operation_undo_enable else R.drawable.ic_pdf_operation_undo_disable
                ),
                contentDescription = "Undo",
                modifier = Modifier
                    .size(22.dp)
                    .clickable(
                        enabled = state.value.isCanUndo,
                        onClick = { SendEventAction(viewModel, 8).invoke() },
                    )
            )
            // The undo button sends code 8 and the redo button sends code 9; each is enabled only
            // while isCanUndo or isCanRedo is true.
            Spacer(modifier = Modifier.width(12.dp))
            // 重做
            Image(
                painter = painterResource(
                    if (state.value.isCanRedo) R.drawable.ic_pdf_operation_redo_enable else R.drawable.ic_pdf_operation_redo_disable
                ),
                contentDescription = "Redo",
                modifier = Modifier
                    .size(22.dp)
                    .clickable(
                        enabled = state.value.isCanRedo,
                        onClick = { SendEventAction(viewModel, 9).invoke() }
                    )
            )

        }

        // Previous sends code 10 and is enabled only when currentPage is above 0, so it is off on
        // the first page.
        Row(
            modifier = Modifier
                .weight(1F), // 中间，与其余两部分等分宽度
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically

        ) {
            // 上一页
            Image(
                painter = painterResource(
                    if (state.value.currentPage > 0) R.drawable.ic_pdf_operation_left_enable else R.drawable.ic_pdf_operation_left_disable
                ),
                contentDescription = "Previous Page",
                modifier = Modifier
                    .size(16.dp)
                    .clickable(
                        enabled = state.value.currentPage > 0,
                        onClick = { SendEventAction(viewModel, 10).invoke() }
                    )
            )

            Spacer(modifier = Modifier.width(12.dp))

            // The label is one-based. With currentPage 0 and a showList of 3 pages it reads "1/3":
            // previous is disabled and next is enabled because 0 < 2. With an empty showList and
            // currentPage 0 it reads "1/0", and next is disabled because 0 < -1 is false.
            Text(
                text = "${state.value.currentPage + 1}/${state.value.showList.size}",
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = colors.textColor,
                    fontSize = 14.sp
                )
            )

            // Next sends code 11 and is enabled only while currentPage is below the last index,
            // showList.size - 1.
            Spacer(modifier = Modifier.width(12.dp))
            // 下一页
            Image(
                painter = painterResource(
                    if (state.value.currentPage < state.value.showList.size - 1) R.drawable.ic_pdf_operation_right_enable else R.drawable.ic_pdf_operation_right_disable
                ),
                contentDescription = "Next Page",
                modifier = Modifier
                    .size(16.dp)
                    .clickable(
                        enabled = state.value.currentPage < state.value.showList.size - 1,
                        onClick = { SendEventAction(viewModel, 11).invoke() }
                    )
            )
        }
        // The empty right column takes the same weight as the left one, which keeps the page
        // stepper centred in the bar.
        Box(modifier = Modifier.weight(1F))

    }
}
