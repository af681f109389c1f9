/*
 * Builds the content-report dialog in Compose and exposes two ways to show it. ShareReportDialog
 * draws its own dimmed backdrop and an animated card inside the caller's layout, taking reasons as
 * plain strings. shareReportDialog opens a platform Dialog window and hands typed ReportReasonItem
 * values to ReportDialogSurface. The caller owns visibility, submit enablement and the chosen
 * reason: the composables only report taps through callbacks and redraw from the flags they are
 * passed. Both colour sets come from CompositionLocals.
 */
package app.compose.share

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.CompositionLocals
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.ReportReasonItem

/**
 * Full-width submit button, 47dp tall with 12dp corners. When enabled is false, Material3 uses the
 * disabled colour pair and does not call onClick, so callers gate submission through enabled.
 */
@Composable
fun BottomReportSubmit(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    val colors = CompositionLocals.appColors.current
    Box(
        modifier
            .fillMaxWidth()
    ) {
        Button(
            onClick = onClick,
            modifier = modifier
                .fillMaxWidth()
                .height(47.dp),
            enabled = enabled,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.buttonBackground,
                contentColor = colors.buttonContent,
                disabledContainerColor = colors.buttonDisabledBackground,
                disabledContentColor = colors.buttonDisabledContent
            )
        ) {
            // SubmitButtonLabel(colors) returns something that is invoked here with the button's
            // content scope as its receiver, so the label is drawn inside the Button's row.
            SubmitButtonLabel(colors)(this)
        }
    }
}

@Composable
fun ShareReportDialog(
    visible: Boolean,
    enabled: Boolean,
    reasonList: List<String>,
    onDismiss: () -> Unit,
    onSubmit: () -> Unit,
    onClickSendEmail: () -> Unit,
    onClickInfringementGuidelines: () -> Unit,
    onItemSelectedChange: (String) -> Unit,
) {
    // While hidden only the backdrop is left out; the card stays under AnimatedVisibility so it
    // can slide and fade in on show and out on hide.
    val colors = CompositionLocals.appColors.current
    // Children of this Box are drawn in declaration order, so the backdrop lies underneath and the
    // centred card is painted over it.
    Box(modifier = Modifier.fillMaxSize()) {
        // Dimmed backdrop; tapping it dismisses the dialog.
        val interactionSource = remember { MutableInteractionSource() }
        // indication = null removes the ripple from the full-screen backdrop. The interaction
        // source is remembered outside the if, so it stays the same object while visible toggles.
        if (visible) Box(
            Modifier
                .fillMaxSize()
                .background(
                    MaterialTheme.colorScheme.onBackground.copy(alpha = .5f)
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onDismiss
                )
        )

        // This Box stays composed even while visible is false, so AnimatedVisibility can still
        // play the exit animation after the caller hides the dialog.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The offset lambdas return the card's full height. A card 400px tall therefore enters
            // from 400px below its resting place and leaves by moving the same distance down while
            // it fades.
            AnimatedVisibility(
                visible,
                enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
                exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()
            ) {
                // padding comes after fillMaxWidth, so the 16dp acts as an outer margin between
                // the card and the screen edges.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    color = colors.dialogBackground,
                    shape = RoundedCornerShape(16.dp)
                ) {
                    Column(
                        modifier = Modifier.padding(vertical = 24.dp, horizontal = 24.dp)
                    ) {
                        // weight(1f) gives the title all the width the close button leaves, which
                        // pins the close button to the right edge.
                        Row(modifier = Modifier.fillMaxWidth()) {
                            Text(
                                text = stringResource(R.string.report_dialog_title),
                                style = MaterialTheme.typography.titleLarge,
                                fontSize = 18.sp,
                                color = colors.textPrimary,
                                modifier = Modifier.weight(1f)
                            )

                            // size(24.dp) followed by padding(4.dp) leaves 16dp for the icon
                            // inside a 24dp touch target.
                            IconButton(
                                onClick = onDismiss, modifier = Modifier
                                    .size(24.dp)
                                    .padding(4.dp),
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_dialog_close),
                                    contentDescription = "ic_cross",
                                    tint = colors.textSecondary
                                )
                            }
                        }

                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(R.string.report_dialog_subtitle),
                            style = MaterialTheme.typography.bodyMedium,
                            fontSize = 14.sp,
                            color = colors.textSecondary
                        )
                        // The annotated string holds a single append with no spans, so it is
                        // styled only by the underline and colour below. fillMaxWidth makes the
                        // whole row tappable, and indication = null means the tap shows no ripple.
                        Text(
                            text = buildAnnotatedString { append(stringResource(R.string.email)) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = { onClickSendEmail() }
                                ),
                            style = MaterialTheme.typography.bodyMedium,
                            fontSize = 14.sp,
                            textDecoration = TextDecoration.Underline,
                            color = colors.textSecondary
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.report_need_reason),
                            style = MaterialTheme.typography.titleMedium,
                            fontSize = 16.sp,
                            color = colors.textPrimary
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // The lambda only forwards the tapped reason text. Which reason is
                        // selected is not tracked here: the caller has to store it and feed the
                        // result back through enabled.
                        reasonItem(reasonList = reasonList, onItemSelectedChanged = {
                            onItemSelectedChange(it)
                        })
                        Spacer(modifier = Modifier.height(16.dp))
                        // The appended ". \n" is part of the clickable text, so the trailing line
                        // break adds an empty line of height to the tappable area.
                        ShowAnnotatedString(
                            "${stringResource(R.string.report_infringement_guidelines)}. \n",
                            onClickInfringementGuidelines
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        // Modifier is passed without size changes, so the button spans the card's
                        // width inside the 24dp content padding.
                        BottomReportSubmit(modifier = Modifier, onClick = onSubmit, enabled = enabled)
                    }
                }
            }
        }
    }
}

/** The reasons as rows; tapping one passes its text to [onItemSelectedChanged]. */
@Composable
private fun reasonItem(reasonList: List<String>, onItemSelectedChanged: (String) -> Unit) {
    val colors = CompositionLocals.current
    Column(modifier = Modifier.fillMaxWidth()) {
        // One row per entry, in list order. An empty list draws an empty column. Duplicate strings
        // produce rows that report identical text, so the caller cannot tell them apart.
        reasonList.forEach { reason ->
            Text(
                text = reason,
                modifier = Modifier.fillMaxWidth().clickable { onItemSelectedChanged(reason) }.padding(vertical = 10.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = colors.textPrimary,
            )
        }
    }
}

/** Underlined link text that calls [onClick] when tapped. */
@Composable
private fun ShowAnnotatedString(text: String, onClick: () -> Unit) {
    // The text is sized to its content, so only the text bounds respond to taps. Unlike the email
    // link, it keeps the default click indication.
    Text(
        text = text,
        modifier = Modifier.clickable(onClick = onClick),
        style = MaterialTheme.typography.bodyMedium,
        textDecoration = TextDecoration.Underline,
        color = CompositionLocals.current.textLink,
    )
}

/**
 * The report dialog of the share and channel screens: while [isShow], the report form over a dimmed
 * backdrop. [reasonList] holds the ReportReasonItems; the submit button follows [canSubmit].
 */
@Composable
fun shareReportDialog(
    isShow: Boolean,
    canSubmit: Boolean,
    reasonList: List<*>,
    onCancel: () -> Unit,
    onSelectReason: (ReportReasonItem) -> Unit,
    onTextContent: () -> Unit,
    onSubmit: () -> Unit,
    onDetailGroupInfo: () -> Unit,
) {
    // Returning early removes the Dialog from composition, so hiding plays no exit animation. Any
    // remembered state inside the dialog is dropped and starts fresh on the next show.
    if (!isShow) return
    // onCancel is used both as the dismiss request, which the platform Dialog raises on back press
    // or an outside tap, and as the close action inside the surface.
    Dialog(onDismissRequest = onCancel) {
        // filterIsInstance drops every element of reasonList that is not a ReportReasonItem
        // without any error. A list with no such items yields an empty reason list.
        ReportDialogSurface(
            palette = CompositionLocals.current,
            enabled = canSubmit,
            onSubmit = onSubmit,
            onDismiss = onCancel,
            reasons = reasonList.filterIsInstance<ReportReasonItem>(),
            onReasonSelected = onSelectReason,
            onEmailClick = onTextContent,
            onGuidelinesClick = onDetailGroupInfo,
        )
    }
}
