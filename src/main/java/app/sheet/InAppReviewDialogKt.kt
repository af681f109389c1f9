/*
 * Shows a modal rating prompt over the whole screen while show is true. A dimmed layer catches
 * taps behind the dialog. Above it sits a centred card with a header image, a title, a subtitle,
 * two buttons and a "remind me later" link, plus an emoji image that overlaps the card's top edge.
 * Both buttons call onDismiss first and then their own callback, while the link calls only
 * onDismiss. Visibility comes entirely from show, so the caller must set it to false in onDismiss
 * for the dialog to go away.
 */
@file:JvmName("InAppReviewDialogKt")

package app.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import com.cloud.sophon.android.android.R

@Composable
fun InAppReviewDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    onClickGoToRating: () -> Unit,
    onClickGiveFeedback: () -> Unit
) {
    // The early return emits nothing, so the remembered interaction source below is discarded
    // while hidden and rebuilt the next time show turns true.
    if (!show) return
    val appColors = LocalAppColors.current
    // Children of this Box are stacked in declaration order, so the dimmed layer is drawn first
    // and the dialog is drawn over it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // This layer uses onBackground at 50% alpha. Its click handler is empty and has a null
        // indication, so it absorbs taps without a ripple: touches never reach the screen beneath,
        // and tapping outside the card does not dismiss it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f))
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = fun() {})
        )
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The 45dp inset on each side makes the card the screen width minus 90dp, e.g. 270dp
            // on a 360dp-wide screen. This Box holds both the card and the emoji image, so both
            // measure from the same top edge.
            Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 45.dp), contentAlignment = Alignment.TopStart) {
                // The 60dp top padding pushes the card down. The 121dp-tall emoji image, pinned to
                // this parent's top, therefore reaches 61dp into the card.
                Box(
                    modifier = Modifier.fillMaxWidth().padding(top = 60.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Clipping comes before background, so the surface fill and the header image
                    // drawn inside are both rounded at 12dp.
                    Box(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(color = appColors.surface), contentAlignment = Alignment.TopStart) {
                        // Declared before the Column, so the text and buttons are drawn over it.
                        // With Crop and full width, its height follows the drawable's aspect
                        // ratio, and the Box takes the taller of this image and the Column.
                        Image(
                            modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
                            painter = painterResource(id = R.drawable.ic_in_app_review_background),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                        )
                        // The 16dp padding applies on every side. Together with the 40dp spacer
                        // below, the title starts 56dp below the card's top.
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Spacer(Modifier.height(40.dp))
                            Text(
                                text = stringResource(id = R.string.do_you_like_sophon),
                                modifier = Modifier,
                                style = MaterialTheme.typography.titleLarge.copy(
                                    color = appColors.titleText,
                                    fontSize = 18.sp
                                ),
                                textAlign = TextAlign.Center,
                            )
                            Spacer(Modifier.height(5.dp))
                            Text(
                                text = stringResource(id = R.string.please_give_us_a_5_star_rating),
                                modifier = Modifier,
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = appColors.bodyText,
                                    fontSize = 13.sp
                                ),
                                textAlign = TextAlign.Center,
                            )
                            Spacer(Modifier.height(20.dp))
                            // onDismiss runs before onClickGoToRating, so the dialog is already
                            // asked to close when the rating flow starts. The fixed 47dp height
                            // matches the feedback button.
                            Button(
                                modifier = Modifier.fillMaxWidth().height(47.dp),
                                onClick = {
                                    onDismiss()
                                    onClickGoToRating()
                                },
                                enabled = true,
                                shape = RoundedCornerShape(12.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = appColors.primary,
                                    contentColor = appColors.surface,
                                    disabledContainerColor = appColors.disabledContainer,
                                    disabledContentColor = appColors.disabledContent,
                                ),
                                content = {
                                    Row(
                                        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(
                                            vertical = 0.dp,
                                            horizontal = 6.dp
                                        ),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The colour is set here directly rather than relying on
                                        // the button's contentColor, though both are surface.
                                        Text(text = stringResource(id = R.string.rate_us), color = appColors.surface)
                                    }
                                }
                            )
                            Spacer(Modifier.height(15.dp))
                            // This button is the outlined variant: it is filled with surface, and
                            // a 1dp border in appColors.border is added by the modifier using the
                            // same 12dp shape as the button so the outline follows its corners.
                            Button(
                                modifier = Modifier.fillMaxWidth().height(47.dp).border(1.dp, appColors.border, RoundedCornerShape(12.dp)),
                                onClick = {
                                    onDismiss()
                                    onClickGiveFeedback()
                                },
                                enabled = true,
                                shape = RoundedCornerShape(12.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = appColors.surface,
                                    contentColor = appColors.surface,
                                    disabledContainerColor = appColors.disabledContainer,
                                    disabledContentColor = appColors.disabledContent,
                                ),
                                content = {
                                    Row(
                                        modifier = Modifier.wrapContentHeight().padding(
                                            vertical = 0.dp,
                                            horizontal = 6.dp
                                        ),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // accentText overrides the button's contentColor. Without
                                        // it the label would take surface, the same colour as the
                                        // container, and would be invisible.
                                        Text(text = stringResource(id = R.string.give_feedback), color = appColors.accentText)
                                    }
                                }
                            )
                            Spacer(Modifier.height(15.dp))
                            // This link only calls onDismiss and fires no other callback. Unlike
                            // the dimmed layer, it keeps the default click indication.
                            Text(
                                modifier = Modifier.clickable(onClick = onDismiss),
                                text = stringResource(id = R.string.remind_me_later),
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = appColors.hintText,
                                    fontSize = 14.sp
                                ),
                                textAlign = TextAlign.Center,
                            )
                            // Together with the Column's 16dp padding, this leaves 21dp below the
                            // link.
                            Spacer(Modifier.height(5.dp))
                        }
                    }
                }
                // Declared after the card's Box, so it is drawn on top of the card. It is centred
                // on the same padded parent at a fixed 136 by 121dp and sits flush with that
                // parent's top, above the card's 60dp offset.
                Image(
                    modifier = Modifier.align(Alignment.TopCenter).width(136.dp).height(121.dp),
                    painter = painterResource(id = R.drawable.ic_dialog_star_title_emoji),
                    contentDescription = ""
                )
            }
        }
    }
}
