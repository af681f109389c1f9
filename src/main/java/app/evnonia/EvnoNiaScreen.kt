/*
 * Builds the Compose UI for a screen that shows a saved document, its export methods and a
 * download row. Each composable here reads `viewModel.state` through `collectAsState`, so it
 * redraws whenever the view model publishes new state. Every tap goes back as
 * `EvnoNiaIntent.ClickIntent` with an integer code, and the view model decides what that code
 * does. The buttons send fixed codes: 0 for view, 1 for the file-name row and 6 for download. Grid
 * cells send their item's own `index`. `EvnoNiaScreen` places the sections inside `ScreenLayout`,
 * then draws `DirectoryOperationScreen` and the loading overlay on top of it.
 */
package app.evnonia

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.base.FullScreenLoading
import app.ui.base.ImageLoad
import app.theme.LocalColors
import app.nav.base.CommonUtils
import app.baseview.ScreenLayout
import app.directory3.DirectoryOperationScreen
import com.cloud.sophon.android.android.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun EvnoNiaScreen(viewModel: EvnoNiaViewModel) {
    // Delegated state recomposes this function on each emission of the view model's state flow,
    // but this level reads only `isLoading`. The child composables collect the same flow on their
    // own.
    val state by viewModel.state.collectAsState()
    val colors = LocalColors.current

    // Children of a Box are drawn in order, so the two calls after `ScreenLayout` are stacked over
    // the page content rather than placed below it.
    Box(modifier = Modifier.fillMaxSize()) {
        ScreenLayout(
            title = stringResource(R.string.export_and_sharing),
            content = {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 0.dp)
                        .fillMaxWidth()
                ) {
                    // The sizes of the spacers and one-dp boxes in this column set the vertical
                    // rhythm: 18dp above the header block, 16dp before the export grid, then 24dp
                    // and 12dp around the divider over the download row.
                    Spacer(modifier = Modifier.height(18.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color = colors.background)
                            .padding(0.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // This 16dp horizontal inset adds to the inset each child applies itself.
                        // `TopTipsInfoView` and `PdfInfoView` both pad by 16dp again, so their
                        // content sits 32dp from the screen edges.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                        ) {
                            TopTipsInfoView(viewModel = viewModel)

                            Spacer(modifier = Modifier.height(16.dp))
                            // Acts as a one-dp horizontal rule between the status row and the
                            // document details. The border and the background both fill this thin
                            // strip.
                            Box(
                                modifier = Modifier
                                    .border(
                                        1.dp,
                                        colors.border,
                                        RoundedCornerShape(8.dp)
                                    )
                                    .background(color = colors.backgroundLight)
                                    .height(1.dp)
                                    .fillMaxWidth()
                            )

                            PdfInfoView(viewModel = viewModel)
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // `weight(1f)` gives this box all the column height left after its fixed-size
                    // siblings. That bounded height holds the export grid and pushes the divider
                    // and download row to the bottom.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(horizontal = 0.dp)
                    ) {
                        PdfExportMethodViewInfo(viewModel = viewModel)
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(color = colors.border)
                            .padding(0.dp)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // The download row reuses the generic menu item and sends code 6. This is the
                    // same channel the grid cells and header buttons use.
                    PdfMenuViewInfo(
                        text = stringResource(R.string.download),
                        painter = painterResource(R.drawable.ic_pdf_download),
                        onClick = {
                            viewModel.performIntent(EvnoNiaIntent.ClickIntent(6))
                        })
                }
            }
        )

        // Gets the same view model, so any directory operation UI it shows is driven by the same
        // state and intents as this page.
        DirectoryOperationScreen(viewModel = viewModel)
        // Called on every recomposition with the current flag. It comes last in the Box so
        // anything it draws covers everything above.
        FullScreenLoading.showLoading(isLoading = state.isLoading)
    }
}

/**
 * Shows a heading and a four-column grid with one tappable cell for each entry in
 * `state.pdfExportMethods`.
 */
@Composable
fun PdfExportMethodViewInfo(viewModel: EvnoNiaViewModel) {
    val state by viewModel.state.collectAsState()
    val colors = LocalColors.current

    // If this list is empty, the heading still appears but the grid has no cells.
    val pdfExportMethods = state.pdfExportMethods
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colors.background)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Box(
                modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(R.string.export_method),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.labelLarge.copy(
                        color = colors.textPrimary, fontSize = 14.sp
                    )
                )
            }
            Spacer(modifier = Modifier.height(18.dp))

            // Fixed four columns fill row by row. For example, six methods give one full row of
            // four and a second row of two. `SpaceAround` spreads the columns across the width.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.SpaceAround
            ) {

                // Cells are created by position in the list, but the click sends `item.index`. The
                // code the view model receives therefore comes from the data, not from where the
                // cell appears in the grid.
                items(pdfExportMethods.size) { index ->
                    run {
                        val item = pdfExportMethods[index]

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .clickable {
                                    viewModel.performIntent(
                                        EvnoNiaIntent.ClickIntent(
                                            item.index
                                        )
                                    )
                                },
                            contentAlignment = Alignment.TopCenter
                        ) {
                            Column(
                                modifier = Modifier
                                    .padding(4.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // `painterResource` needs `item.icon` to be a drawable resource
                                // id. The empty content description leaves the icon unlabelled for
                                // accessibility, and the title text below carries the meaning.
                                Image(
                                    painter = painterResource(item.icon),
                                    contentScale = ContentScale.Fit,
                                    contentDescription = "",
                                    modifier = Modifier.size(50.dp)
                                )
                                Spacer(modifier = Modifier.height(9.dp))
                                Text(
                                    text = item.title,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodyMedium.copy(
                                        color = colors.textPrimary, fontSize = 11.sp
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the cover, name, date and size of `state.currentItem`.
 */
@Composable
fun PdfInfoView(viewModel: EvnoNiaViewModel) {
    val colors = LocalColors.current
    val state by viewModel.state.collectAsState()
    // When `currentItem` is null, the function returns before emitting anything. The whole details
    // section, including its padding, is then absent from the layout.
    val pdfModel = state.currentItem ?: return
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colors.background)
    ) {
        // The 68dp height applies after the 16dp vertical padding, so the row's content area is
        // 68dp tall inside a taller padded block.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .height(68.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            ImageLoad.showLocalImage(
                pdfModel.localFileCoverPath, "", modifier = Modifier
                    .border(0.5.dp, colors.border, RoundedCornerShape(8.dp))
                    .width(70.dp)
                    .height(70.dp)
            )

            Spacer(modifier = Modifier.width(15.dp))
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The name and the rename icon share one clickable row. A tap on either one sends
                // code 1.
                Row(
                    modifier = Modifier.clickable {
                        viewModel.performIntent(
                            EvnoNiaIntent.ClickIntent(
                                1
                            )
                        )
                    },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // With a 200dp width cap, two lines and an ellipsis, a long file name cannot
                    // push the rename icon out of the row.
                    Text(
                        text = pdfModel.fileName,
                        modifier = Modifier.widthIn(max = 200.dp),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = colors.textPrimary, fontSize = 14.sp
                        )
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_pdf_operation_rename),
                        contentDescription = "",
                        modifier = Modifier.size(18.dp)
                    )
                }

                Spacer(modifier = Modifier.height(11.dp))
                // `updateTime` is read as milliseconds since the epoch and formatted in the
                // device's default locale and time zone. A new formatter is built on each
                // recomposition.
                val dateString = try {
                    // If formatting throws, the catch below falls back to an empty string, so the
                    // line then starts with the separating space.
                    SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(Date(pdfModel.updateTime))
                } catch (e: Exception) {
                    ""
                }
                run {
                    // Joins the date and the output of `CommonUtils.formatBytes` for `fileSize`
                    // with a single space, so both show as one secondary-coloured line.
                    Text(
                        text = (dateString + " " + CommonUtils.formatBytes(
                            pdfModel.fileSize
                        )),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = colors.textSecondary, fontSize = 12.sp
                        )
                    )
                }
            }
        }
    }
}

/**
 * Draws a generic full-width row with an icon and a label that calls the supplied `onClick`. The
 * download entry of `EvnoNiaScreen` uses it.
 */
@Composable
fun PdfMenuViewInfo(text: String, painter: Painter, onClick: () -> Unit) {
    val colors = LocalColors.current
    // `clickable` comes last in this chain, after the fixed 50dp height and the background, so the
    // whole 50dp strip responds to taps.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(color = colors.background)
            .clickable(onClick = onClick)
    ) {
        // Centred vertically in the 50dp box, the row puts a 30dp icon and the label at the start,
        // inset by 16dp.
        Row(
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .fillMaxWidth()
                .background(color = colors.background)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painter,
                contentDescription = "",
                contentScale = ContentScale.Fit,
                modifier = Modifier.size(30.dp)
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = text, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium.copy(
                    color = colors.textPrimary, fontSize = 12.sp
                )
            )
        }
    }
}

/**
 * Shows the saved-successfully message on the left and a bordered view button on the right.
 */
@Composable
fun TopTipsInfoView(viewModel: EvnoNiaViewModel) {
    val colors = LocalColors.current
    val state by viewModel.state.collectAsState()
    // `SpaceBetween` pushes the status group to the start and the button to the end, whatever the
    // width of the message.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(68.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(R.drawable.ic_pdf_save_success_icon),
                contentDescription = "",
                modifier = Modifier.size(18.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.file_saved_successfully),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = colors.textPrimary, fontSize = 14.sp
                )
            )
        }
        // Modifiers apply in order. The border is drawn around the padded area, but `clickable`
        // comes after the padding, so only the inner text area receives taps, and those taps send
        // code 0.
        Box(
            modifier = Modifier
                .border(
                    1.dp, colors.borderLight, RoundedCornerShape(6.dp)
                )
                .padding(horizontal = 16.dp, vertical = 5.dp).clickable {
                    viewModel.performIntent(
                        EvnoNiaIntent.ClickIntent(
                            0
                        )
                    )
                },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(R.string.view),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = colors.textPrimary, fontSize = 12.sp
                )
            )
        }
    }
}
