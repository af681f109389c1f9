/*
 * Draws the Telegram binding screen from a view model's state, in two layouts chosen by the
 * state's bindTG flag. The layout with bindTG true lists the bound accounts as BindTGItem rows;
 * the other shows an introduction with two feature cards. BotBindingTGScreen collects
 * viewModel.state once, and every read of state.value below subscribes the layout, so a new state
 * redraws it. User input goes back to the view model in two ways: four remembered
 * ActionDispatchLambda callbacks built with codes 0 to 3, and a direct handleIntent call from each
 * list row. The unbind dialog at the end has no state of its own; its isShow comes from the
 * state's isUnBindDialog field.
 */
package app.bot.binding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.android.R
import dialog.CustomDialog

/**
 * One bound-account row: a 40dp icon, the account name, and a 40dp unbind target at the end.
 * onUnBind is handed to clickable unchanged, so the caller decides what a tap does. In this file
 * every row's callback sends the same event.
 */
@Composable
public fun BindTGItem(`platformUserName`: String, `onUnBind`: () -> Unit) {
    // The background is applied before the padding, so the rounded card covers the 15dp and 20dp
    // insets and the content sits inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(4294967295L), RoundedCornerShape(8.0.dp))
            .padding(PaddingValues(horizontal = 15.0.dp, vertical = 20.0.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        androidx.compose.foundation.Image(
            painter = painterResource(id = R.drawable.icon_bind_saving),
            contentDescription = null,
            modifier = Modifier
                .size(40.0.dp)
        )
        // The 13dp spacer and the text's own 13dp start padding add up, so the name starts 26dp
        // after the icon.
        Spacer(
            modifier = Modifier
                .width(13.0.dp)
        )
        // weight(1f) gives the name all width the icon, spacer and unbind box leave over. This
        // keeps the unbind box at the row's end whatever the name's length.
        Text(
            text = platformUserName,
            modifier = Modifier
                .padding(PaddingValues(horizontal = 13.0.dp))
                .weight(1f),
            color = Color(4280690214L),
            fontSize = TextUnit(16.0f, TextUnitType.Sp),
            fontWeight = FontWeight.Medium
        )
        // The touch target is 40dp, but the image inside is only 26dp and centered. Taps within
        // 7dp of the icon still count. indication = null turns off the ripple, and the interaction
        // source is remembered so one instance serves every recomposition.
        Box(
            modifier = Modifier
                .size(40.0.dp)
                .clickable(
                    onClick = onUnBind,
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null

                ),
            contentAlignment = Alignment.Center
        ) {
            androidx.compose.foundation.Image(
                painter = painterResource(id = R.drawable.icon_un_bind),
                contentDescription = null,
                modifier = Modifier
                    .size(26.0.dp)
            )
        }

    }
}

/**
 * Full screen composable that holds no state of its own. Everything it shows comes from
 * viewModel.state, and every action goes back through viewModel.
 */
@Composable
public fun BotBindingTGScreen(`viewModel`: `TelegramBindingViewModel`) {
    // collectAsState turns the flow into a Compose State. Reading state.value in the branches
    // below is what makes them recompose when the view model emits.
    val `state` = viewModel.state.collectAsState()
    // The padding from the union of status bars and display cutout takes, on each side, the larger
    // of the two insets, so the toolbar starts below both.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(4294967295L))
            .padding(
                WindowInsets.statusBars.union(WindowInsets.displayCutout).asPaddingValues(),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fixed 56dp toolbar row with 5dp side padding, holding the back target and the title.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.0.dp)
                .padding(PaddingValues(horizontal = 5.0.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The callback is remembered with viewModel as key, so the same lambda object is kept
            // until a different view model is passed in. It is built with code 0.
            Box(
                modifier = Modifier
                    .size(40.0.dp)
                    .clickable(
                        onClick = remember(viewModel) { `ActionDispatchLambda`(`viewModel`, 0) },
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null

                    ),
                contentAlignment = Alignment.Center
            ) {
                // tint = Color.Unspecified draws the drawable in its own colors instead of tinting
                // it with the content color.
                Icon(
                    painter = painterResource(id = R.drawable.ic_bot_back),
                    contentDescription = "Back",
                    modifier = Modifier
                        .size(20.0.dp),
                    tint = Color.Unspecified
                )
            }
            // The 24dp end padding shifts the title's center away from the back button. With row
            // width W, the box runs from 45dp to W-5dp, its content ends at W-29dp, and the center
            // lands at W/2 + 8dp. The title therefore sits 8dp right of the screen center.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        PaddingValues(
                            top = 0.0.dp,
                            bottom = 0.0.dp,
                            end = 24.0.dp,
                            start = 0.0.dp
                        )
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // align(Alignment.Center) on the child overrides the box's TopStart alignment for
                // this text.
                Text(
                    text = stringResource(id = R.string.bind_telegram_bot),
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = Color(4280690214L),
                    fontSize = TextUnit(18.0f, TextUnitType.Sp),
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // Body area under the toolbar. Its background shows below the 299dp header image, wherever
        // the content runs longer than the image.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(4294244088L)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A Box stacks its children, so the header image is drawn first and the content column
            // after it, on top.
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // The image keeps a fixed 299dp height and does not grow with the content. The
                // column drawn over it fills the whole box.
                androidx.compose.foundation.Image(
                    painter = painterResource(id = R.drawable.icon_bind_bg),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(299.0.dp)
                )
                // Content is drawn over the header background image
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0x00000000L))
                        .padding(PaddingValues(horizontal = 15.0.dp, vertical = 14.0.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // bindTG picks one of two layouts. Both end with the same bottom button,
                    // because that button comes after the if/else.
                    if (state.value.bindTG) {
                        // Two rows share this Box and overlap. The link icon's row is pushed down
                        // 15dp into the 58dp logo row. With (58-29)/2 = 14.5dp, that places the
                        // icon almost exactly centered vertically between the logos.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(PaddingValues(top = 26.0.dp)),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The two 58dp logos are only 12dp apart, so the 29dp link icon
                                // centered over them covers the inner edges of both.
                                androidx.compose.foundation.Image(
                                    painter = painterResource(id = R.drawable.icon_bind_logo),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(58.0.dp)
                                )
                                Spacer(
                                    modifier = Modifier
                                        .width(12.0.dp)
                                )
                                androidx.compose.foundation.Image(
                                    painter = painterResource(id = R.drawable.icon_bind_tg),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(58.0.dp)
                                )
                            }
                            // Horizontal centering puts this icon over the 12dp gap between the
                            // logos, since both rows fill the same width.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(PaddingValues(top = 15.0.dp)),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Top
                            ) {
                                androidx.compose.foundation.Image(
                                    painter = painterResource(id = R.drawable.icon_bind),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(29.0.dp)
                                )
                            }
                        }
                        Spacer(
                            modifier = Modifier
                                .height(23.0.dp)
                        )
                        Text(
                            text = stringResource(id = R.string.successfully_connected_account),
                            color = Color(4279900700L),
                            fontSize = TextUnit(18.0f, TextUnitType.Sp),
                            fontWeight = FontWeight.Medium
                        )
                        Spacer(
                            modifier = Modifier
                                .height(40.0.dp)
                        )
                        // weight(1f) gives the list all height left in the column. This keeps the
                        // bottom button pinned to the bottom and lets the list scroll. Items are
                        // made by index over bindTGDataList, showing each entry's userName with a
                        // 13dp spacer after it. A tap on any row's unbind target sends
                        // ShowUnBindDialogEvent(true) through handleIntent, not through the
                        // remembered callbacks. An empty list shows no rows but still the header
                        // texts.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(PaddingValues(bottom = 14.0.dp)),
                            content = { items(state.value.bindTGDataList.size) { BindTGItem(state.value.bindTGDataList[it].userName) { viewModel.handleIntent(ShowUnBindDialogEvent(true)) }; Spacer(Modifier.height(13.dp)) } }
                        )
                    } else {
                        // Unbound header laid out as logo, two dots, link icon, two dots, logo.
                        // The widths add up to 58+14+8+14+8+17+29+17+8+14+8+14+58 = 267dp, and
                        // Arrangement.Center centers that block in the row.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(PaddingValues(top = 26.0.dp)),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            androidx.compose.foundation.Image(
                                painter = painterResource(id = R.drawable.icon_bind_logo),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(58.0.dp)
                            )
                            Spacer(
                                modifier = Modifier
                                    .width(14.0.dp)
                            )
                            // The first two dots use the same color as the bottom button's
                            // background. The two after the link icon use a different color.
                            Box(
                                modifier = Modifier
                                    .size(8.0.dp)
                                    .background(Color(4294563899L), CircleShape)
                            )
                            Spacer(
                                modifier = Modifier
                                    .width(14.0.dp)
                            )
                            Box(
                                modifier = Modifier
                                    .size(8.0.dp)
                                    .background(Color(4294563899L), CircleShape)
                            )
                            Spacer(
                                modifier = Modifier
                                    .width(17.0.dp)
                            )
                            androidx.compose.foundation.Image(
                                painter = painterResource(id = R.drawable.icon_bind),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(29.0.dp)
                            )
                            Spacer(
                                modifier = Modifier
                                    .width(17.0.dp)
                            )
                            Box(
                                modifier = Modifier
                                    .size(8.0.dp)
                                    .background(Color(4283542252L), CircleShape)
                            )
                            Spacer(
                                modifier = Modifier
                                    .width(14.0.dp)
                            )
                            Box(
                                modifier = Modifier
                                    .size(8.0.dp)
                                    .background(Color(4283542252L), CircleShape)
                            )
                            Spacer(
                                modifier = Modifier
                                    .width(14.0.dp)
                            )
                            androidx.compose.foundation.Image(
                                painter = painterResource(id = R.drawable.icon_bind_tg),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(58.0.dp)
                            )
                        }
                        Spacer(
                            modifier = Modifier
                                .height(23.0.dp)
                        )
                        Text(
                            text = stringResource(id = R.string.connect_your_account_to_telegram),
                            color = Color(4279900700L),
                            fontSize = TextUnit(18.0f, TextUnitType.Sp),
                            fontWeight = FontWeight.Medium
                        )
                        Spacer(
                            modifier = Modifier
                                .height(28.0.dp)
                        )
                        Text(
                            text = stringResource(id = R.string.once_connected_you_can),
                            color = Color(4287600030L),
                            fontSize = TextUnit(14.0f, TextUnitType.Sp)
                        )
                        Spacer(
                            modifier = Modifier
                                .height(20.0.dp)
                        )
                        // First feature card. It has the same card style as BindTGItem but a 27dp
                        // vertical padding and a 58dp icon.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color(4294967295L), RoundedCornerShape(8.0.dp))
                                .padding(PaddingValues(horizontal = 15.0.dp, vertical = 27.0.dp)),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            androidx.compose.foundation.Image(
                                painter = painterResource(id = R.drawable.icon_bind_saving),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(58.0.dp)
                            )
                            // weight(1f) lets the title and description take the rest of the
                            // card's width and wrap, instead of pushing the card wider.
                            Column(
                                modifier = Modifier
                                    .padding(PaddingValues(start = 17.0.dp))
                                    .weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = stringResource(id = R.string.one_click_file_saving),
                                    color = Color(4280690214L),
                                    fontSize = TextUnit(16.0f, TextUnitType.Sp),
                                    fontWeight = FontWeight.Medium
                                )

                                Spacer(
                                    modifier = Modifier
                                        .height(11.0.dp)
                                )

                                Text(
                                    text = stringResource(id = R.string.downloading_from_network_disk),
                                    color = Color(4288190616L),
                                    fontSize = TextUnit(12.0f, TextUnitType.Sp)
                                )
                            }
                        }
                        Spacer(
                            modifier = Modifier
                                .height(18.0.dp)
                        )
                        // Second feature card, with the same structure and sizes as the first but
                        // different strings and icon.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color(4294967295L), RoundedCornerShape(8.0.dp))
                                .padding(PaddingValues(horizontal = 15.0.dp, vertical = 27.0.dp)),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            androidx.compose.foundation.Image(
                                painter = painterResource(id = R.drawable.icon_bind_forwarding),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(58.0.dp)
                            )
                            Column(
                                modifier = Modifier
                                    .padding(PaddingValues(start = 17.0.dp))
                                    .weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = stringResource(id = R.string.support_batch_forwarding),
                                    color = Color(4280690214L),
                                    fontSize = TextUnit(16.0f, TextUnitType.Sp),
                                    fontWeight = FontWeight.Medium
                                )

                                Spacer(
                                    modifier = Modifier
                                        .height(11.0.dp)
                                )

                                Text(
                                    text = stringResource(id = R.string.files_in_batches),
                                    color = Color(4288190616L),
                                    fontSize = TextUnit(12.0f, TextUnitType.Sp)
                                )
                            }
                        }
                        // weight(1f) takes up the leftover height in this branch, so the bottom
                        // button ends up at the column's bottom. The list's weight does this in
                        // the other branch.
                        Spacer(
                            modifier = Modifier.weight(1f)
                        )
                    }
                    // The order of modifiers matters here. clickable comes after background and
                    // before padding, so the whole 55dp rounded box is tappable. The 12dp vertical
                    // padding only narrows the text area to 31dp. The callback is built with code
                    // 1 in both layouts, so only the label differs.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(55.0.dp)
                            .background(Color(4294563899L), RoundedCornerShape(16.0.dp))
                            .clickable(
                                onClick = remember(viewModel) { `ActionDispatchLambda`(`viewModel`, 1) },
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null

                            )
                            .padding(PaddingValues(vertical = 12.0.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The label follows the same bindTG flag as the layout above, so the text
                        // and the layout always come from the same state read.
                        Text(
                            text = if (state.value.bindTG) stringResource(id = R.string.add_a_new_connection) else stringResource(
                                id = R.string.connect_now
                            ),
                            color = Color(4280690214L),
                            fontSize = TextUnit(18.0f, TextUnitType.Sp),
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                // Confirmation dialog for removing a binding
                CustomDialog(
                    title = stringResource(id = R.string.unbind_telegram),
                    message = stringResource(id = R.string.unbind_this_relationship),
                    confirm = stringResource(id = R.string.myself_dialog_yes),
                    cancel = stringResource(id = R.string.myself_dialog_no),
                    confirmColor = Color(4278221567L),
                    onConfirm = remember(viewModel) { `ActionDispatchLambda`(`viewModel`, 2) },
                    onCancel = remember(viewModel) { `ActionDispatchLambda`(`viewModel`, 3) },
                    isShow = state.value.isUnBindDialog
                )
            }
        }
    }
}
