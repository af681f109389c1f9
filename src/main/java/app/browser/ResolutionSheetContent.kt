/*
 * Draws the body of a resolution picker sheet as one full-width column on the sheet background.
 * From top to bottom it holds a header with a title and an explanatory line, a lazy list built
 * from the given items, a divider-colored spacer and a centered Cancel row. Item choice goes out
 * through onSelect inside the list content, and dismissal goes through onCancel on the bottom row.
 * The colors parameter supplies the background, text and divider colors.
 */
package app.browser

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.k1_2
import com.cloud.sophon.android.android.R
import app.theme.AppColors
import ui.ModifierHelpers
import unnamed.InvokeThenUnit

/**
 * Resolution bottom sheet content.
 */
internal class ResolutionSheetContent(
    val items: List<*>,
    val onCancel: () -> Unit,
    val onSelect: (Nothing) -> Unit,
    val colors: AppColors,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(container: ColumnScope) {
        // Children stack from the top and align to the start edge; the header and the cancel row
        // add their own padding, while the list gets none here.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colors.sheetBackground),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp,
                    ),
            ) {
                Text(
                    text = "Resolution Settings",
                    color = colors.primaryText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
                // Puts a 4 dp gap between the title and the hint line.
                Spacer(Modifier.height(4.dp))
                Text(
                    text = "Downloads selected resolution first if multiple",
                    color = colors.secondaryText,
                    fontSize = 12.sp,
                )
            }

            // Resolution options list
            LazyColumn(
                content = remember(items, onSelect, colors) {
                    // The list content is built from items, onSelect and colors and remembered
                    // under those three keys, so it is rebuilt only when one of them changes.
                    k1_2(items, onSelect, colors, 3)
                },
            )

            // Divider and Cancel button
            Spacer(
                modifier = ModifierHelpers.sizedModifier(8f, Modifier, 0f, 1, null)
                    .background(color = colors.divider)
            )
            // The whole full-width row is clickable, and padding comes after clickable in the
            // chain, so the 16 dp vertical space lies inside the touch area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = remember(onCancel) {
                            // The click handler is remembered with onCancel as its key, so a new
                            // instance is made only when a different callback is passed in.
                            InvokeThenUnit(10, onCancel)
                        }
                    )
                    .padding(vertical = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // Unlike the two header texts, the Cancel label comes from string resources.
                Text(
                    text = stringResource(R.string.cancel),
                    color = colors.primaryText,
                    fontSize = 16.sp,
                )
            }
        }
    }
}
