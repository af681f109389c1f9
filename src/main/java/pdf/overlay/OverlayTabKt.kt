/*
 * Draws the overlay picker panel: a header with "Seal" and "Sign" tabs and a submit button, a
 * dotted divider, and a horizontal strip of image thumbnails for the chosen overlay kind.
 * overlayTabScreen holds no state of its own. The caller's overlayType decides which tab is
 * emphasised and which path list is shown. Every tap goes back out through a callback: 0 for the
 * Seal tab, 1 for the Sign tab, or an item's position within the list on screen. The view changes
 * only when the caller recomposes with a new overlayType or new lists.
 */
@file:JvmName("OverlayTabKt")

package pdf.overlay

import android.graphics.BitmapFactory
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.OverlayType
import extensions.clickable
import app.theme.AppColors
import theme.LocalAppColors

/**
 * Draws a dashed horizontal line along the top edge (y = 0) of the canvas, so the modifier's
 * height only reserves layout space.
 */
@Composable
fun dottedLine(modifier: Modifier, color: Color) {
    Canvas(modifier) {
        // toPx uses the DrawScope density, so dashes keep the same physical size on every screen.
        val dashWidth = 6.dp.toPx() // Adjust dash length
        val gapWidth = 6.dp.toPx() // Adjust gap between dashes
        var startX = 0f

        // Only the dash start is checked against the width, so the last dash can run past the
        // edge. For example, a 100dp width with a 12dp period starts dashes at 0, 12, …, 96,
        // giving 9 dashes, and the last one ends at 102dp.
        while (startX < size.width) {
            drawLine(
                color = color,
                start = Offset(startX, 0f),
                end = Offset(startX + dashWidth, 0f),
                strokeWidth = 2.dp.toPx()
            )
            // Moves to the next dash by one full period: dash plus gap, 12dp.
            startX += dashWidth + gapWidth
        }
    }
}

/**
 * Builds the whole panel from caller data. The two path lists are never changed here; deletes and
 * selections are only reported by position for the caller to apply.
 */
@Composable
fun overlayTabScreen(
    modifier: Modifier,
    eSignPaths: ArrayList<String>,
    sealPaths: ArrayList<String>,
    overlayType: OverlayType,
    onAddOverlayESignItemClick: (overlayType: OverlayType) -> Unit,
    onDeleteOverlayItemClick: (position: Int) -> Unit,
    onOverlayTabClick: (position: Int) -> Unit,
    onOverlayItemClick: (position: Int) -> Unit,
    onSaveOverlayImgInBackground: () -> Unit,
) {
    // The colour set is read once here and passed down to the tab content composables as a
    // parameter.
    val customColors = LocalAppColors.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(10.dp))
        // Tab Row
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
                    .clickable {},
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tab list and the Spacer below both carry weight 1f, so they split the width left
            // after the fixed 63dp submit button equally.
            LazyRow(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(28.dp),
            ) {
                // Computed in the LazyRow builder from the current overlayType, so it is refreshed
                // whenever the screen recomposes with a new type.
                val isSealSelected = overlayType == OverlayType.SEAL
                // The first item reports tab position 0, and that position is what the caller must
                // map to the seal type.
                item {
                    Column(
                        modifier = Modifier.clickable { onOverlayTabClick(0) },horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Tab name with bold for selected tab
                        Text(
                            text = "Seal",
                            style = TextStyle(
                                color = customColors.textColor,
                                fontSize = 14.sp,
                                fontWeight = if (isSealSelected) FontWeight.Medium else FontWeight.Normal
                            )
                        )
                        Spacer(Modifier.height(5.dp))
                        // A 40×3dp underline shows selection through colour alone; its size never
                        // changes.
                        Box(
                            modifier = Modifier
                                .height(3.dp)
                                .width(40.dp)
                                .background(
                                    if (isSealSelected) customColors.tabSelectedColor else customColors.tabUnselectedColor,
                                    RoundedCornerShape(4.dp)
                                )
                        )
                    }
                }
                // The second item reports tab position 1 for the sign type.
                val isSignSelected = overlayType == OverlayType.SIGN
                item {
                    Column(
                        modifier = Modifier.clickable { onOverlayTabClick(1) },horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "Sign",
                            style = TextStyle(
                                color = customColors.textColor,
                                fontSize = 14.sp,
                                fontWeight = if (isSignSelected) FontWeight.Medium else FontWeight.Normal
                            )
                        )
                        Spacer(Modifier.height(5.dp))
                        Box(
                            modifier = Modifier
                                .height(3.dp)
                                .width(40.dp)
                                .background(
                                    color = if (isSignSelected) customColors.tabSelectedColor else customColors.tabUnselectedColor,
                                    shape = RoundedCornerShape(4.dp)
                                )
                        )
                    }
                }
            }
            Spacer(Modifier.weight(1f))
            // Calls the save callback with no arguments, so the caller decides what gets saved
            // from its own state.
            Box(
                modifier = Modifier
                    .width(63.dp)
                    .height(32.dp)
                    .background(customColors.buttonColor, RoundedCornerShape(4.dp))
                    .clickable { onSaveOverlayImgInBackground() },
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_pdf_operation_submit),
                    contentDescription = stringResource(R.string.submit),
                    modifier = Modifier.align(Alignment.Center)
                        .size(22.dp)
                )
            }
        }
        Spacer(Modifier.height(10.dp))
        // The divider spans the full panel width, below the header row and above the thumbnail
        // content.
        dottedLine(
            modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally).height(1.dp),
            color = customColors.dividerColor
        )

        // Any overlayType other than SIGN, including SEAL, shows the seal list. The add callback
        // receives the current overlayType, while the delete and item callbacks pass positions in
        // whichever list is shown, so the caller must resolve them against that same list.
        if (overlayType == OverlayType.SIGN)
            signTabContent(eSignPaths,customColors,{ onAddOverlayESignItemClick(overlayType) },{ onDeleteOverlayItemClick(it) },{ onOverlayItemClick(it) })
        else
            sealTabContent(sealPaths,customColors,{ onAddOverlayESignItemClick(overlayType) },{ onDeleteOverlayItemClick(it) },{ onOverlayItemClick(it) })
    }
}

/**
 * Renders one 70×62dp thumbnail with a delete badge in its top-right corner. An empty path renders
 * nothing, yet the item still exists in the LazyRow, so later items keep their original positions.
 */
@Composable
fun overlayTypeItem(
    path: String,
    onDeleteOverlayItemClick: () -> Unit,
    onOverlayItemClick: () -> Unit,
) {
    // Zero alpha makes the background fully transparent, so only the border outlines the image.
    val color = Color(0x00000000)

    val customColors = LocalAppColors.current
    // The same size modifier is reused for the outer Box and the image. After 8dp padding on each
    // side, the image area is 54×46dp.
    val size = Modifier
        .size(70.dp, 62.dp)
    val shape = RoundedCornerShape(8.dp)

    if (path.isNotEmpty()) {
        // Falls back to the placeholder image when the file cannot be decoded
        val bitmap = BitmapFactory.decodeFile(path)?.asImageBitmap()
            ?: ImageBitmap.imageResource(R.drawable.icon_place_holder_error)

        Box(modifier = size) {
            Image(
                modifier = Modifier.then(
                    size.padding(8.dp).background(color, shape)
                        .border(1.dp, customColors.borderColor, shape).clip(shape)
                        .clickable { onOverlayItemClick() }
                ),
                bitmap = bitmap,
                contentDescription = null, alignment = Alignment.Center
            )
            // Declared after the image, so it draws on top of it. It sits in the corner inside the
            // 8dp padding margin, where it does not cover the image.
            Image(
                modifier = Modifier.size(15.dp).align(Alignment.TopEnd).clickable { onDeleteOverlayItemClick() },
                painter = painterResource(R.drawable.icon_edit_clear),
                contentDescription = null, alignment = Alignment.TopEnd
            )
        }
    }
}

/**
 * Lays out an add button followed by a scrolling row of seal thumbnails, all in a single 65dp-tall
 * row.
 */
@Composable
fun sealTabContent(
    sealPaths: ArrayList<String>,
    customColors: AppColors,
    onAddOverlayItemClick: () -> Unit,
    onDeleteOverlayItemClick: (position: Int) -> Unit,
    onOverlayItemClick: (position: Int) -> Unit,
) {
    // Adding Seal/Sign Button
    Column(
        modifier = Modifier.clickable { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(24.dp))
        // The modern add seal/sign box
        Row(
            modifier = Modifier.height(65.dp).padding(horizontal = 16.dp).fillMaxWidth().clickable {  },
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The add button takes no position; the caller's callback supplies the overlay type.
            Box(
                modifier = Modifier
                    .size(40.dp,50.dp)
                    .clickable { onAddOverlayItemClick() },
                contentAlignment = Alignment.Center
            ) {
                Column (horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(
                        painter = painterResource(R.drawable.icon_edit_pdf_sign_add),
                        contentDescription = null,
                        modifier = Modifier.size(38.dp,25.dp),
                        tint = Color.Unspecified
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = "Add to",
                        color = customColors.textColor,
                        style = MaterialTheme.typography.caption
                    )
                }
            }
            // The seal images box
            LazyRow {
                // itemsIndexed supplies each item's position in sealPaths, and both callbacks
                // capture that position for the item.
                itemsIndexed(sealPaths) { index, path ->
                    overlayTypeItem(path, { onDeleteOverlayItemClick(index) }, { onOverlayItemClick(index) })
                }
            }
        }
        Spacer(Modifier.height(17.dp))
    }
}

/**
 * Uses the same layout and callback wiring as sealTabContent, applied to eSignPaths.
 */
@Composable
fun signTabContent(
    eSignPaths: ArrayList<String>,
    customColors: AppColors,
    onAddOverlayItemClick: () -> Unit,
    onDeleteOverlayItemClick: (position: Int) -> Unit,
    onOverlayItemClick: (position: Int) -> Unit,
) {
    // Adding Seal/Sign Button
    Column(
        modifier = Modifier.clickable { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(24.dp))
        // The modern add seal/sign box
        Row(
            modifier = Modifier.height(65.dp).padding(horizontal = 16.dp).fillMaxWidth().clickable {  },
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Tapping the add button reports no index; overlayTabScreen attaches the current
            // overlayType before forwarding it.
            Box(
                modifier = Modifier
                    .size(40.dp,50.dp)
                    .clickable { onAddOverlayItemClick() },
                contentAlignment = Alignment.Center
            ) {
                Column (horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(
                        painter = painterResource(R.drawable.icon_edit_pdf_sign_add),
                        contentDescription = null,
                        modifier = Modifier.size(38.dp,25.dp),
                        tint = Color.Unspecified
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = "Add to",
                        color = customColors.textColor,
                        style = MaterialTheme.typography.caption
                    )
                }
            }
            // The sign images box
            LazyRow {
                // Positions here are indexes into eSignPaths, not into the seal list.
                itemsIndexed(eSignPaths) { index, path ->
                    overlayTypeItem(path, { onDeleteOverlayItemClick(index) }, { onOverlayItemClick(index) })
                }
            }
        }
        Spacer(Modifier.height(17.dp))
    }
}

/**
 * Draws a tab label with an underline indicator. Unlike the inline tabs in overlayTabScreen, the
 * text weight stays fixed whether or not the tab is selected; only the underline colour shows the
 * state.
 */
@Composable
fun tabButton(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    customColors: AppColors
) {
    Column(
        modifier = Modifier.clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text,
            style = TextStyle(
                color = customColors.textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight(330)
            )
        )
        Spacer(Modifier.height(5.dp))
        // Uses the same 40×3dp rounded indicator as the inline tabs, so both kinds of tab look
        // alike when selected.
        Box(
            modifier = Modifier
                .height(3.dp)
                .width(40.dp)
                .background(
                    color = if (selected) customColors.tabSelectedColor else customColors.tabUnselectedColor,
                    shape = RoundedCornerShape(4.dp)
                )
        )
    }

}
