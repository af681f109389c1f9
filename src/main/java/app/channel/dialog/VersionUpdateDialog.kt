/*
 * Draws a modal version-update dialog from one VersionInfoViewItem and hands every user action
 * back to the caller through callbacks, holding no state of its own apart from a remembered
 * interaction source. The caller flips visible and feeds in fresh download fields. The dialog
 * shows version, release notes and, once a download has left its not-started state, byte counts, a
 * percentage and a progress bar. One button routes to upgrade, retry or install depending on the
 * download status, and a close image calls onDismiss. Layers are stacked in Box order, so later
 * children draw over earlier ones.
 */
package app.channel.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.nav.base.CommonUtils
import app.theme.LocalAppColors
import app.ui.util.roundedCorners

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.VersionInfoViewItem

@Composable
fun VersionUpdateDialog(
    visible: Boolean,
    versionInfo: VersionInfoViewItem,
    onDismiss: () -> Unit,
    onClickUpgrade: () -> Unit,
    onClickRetry: () -> Unit,
    onClickInstall: () -> Unit,
) {
    // When hidden nothing is composed, so the remembered interaction source below is dropped and a
    // new one is made the next time the dialog is shown.
    if (!visible) return

    val colors = LocalAppColors.current
    // Used only by the backdrop with indication = null, so taps on the dimmed area show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The root fills the screen so the backdrop can cover everything and the card can be centred
    // over it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Dimmed backdrop that swallows clicks so they don't reach the content behind the dialog
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f))
                .clickable(interactionSource = interactionSource, indication = null, onClick = { }),
        )

        // Drawn after the backdrop, so this layer and the card in it sit on top and get their own
        // clicks first.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // This box holds the card, the title image and the close image as siblings, so the two
            // images can overlap the card's edges. They use the 40dp top and 50dp bottom padding
            // of the card's wrapper as room to stick out.
            Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 45.dp)) {
                Box(modifier = Modifier.fillMaxWidth().padding(top = 40.dp, bottom = 50.dp)) {
                    // The card surface: the decorative image is drawn first and the Column after
                    // it, so text and button paint over the image.
                    Box(modifier = Modifier.fillMaxWidth().roundedCorners(12f).background(colors.surface)) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_version_update_backgound),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
                            contentScale = ContentScale.FillWidth,
                        )

                        Column(
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Clears the title image. That image is 145dp tall and starts 40dp
                            // above the card, so it reaches 105dp into the card, while this 100dp
                            // plus the Column's 16dp top padding puts content at 116dp.
                            Spacer(modifier = Modifier.height(100.dp))

                            // End alignment right-aligns the version badge against the title's
                            // width, since this Column wraps its widest child, the padded title.
                            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
                                Box(
                                    modifier = Modifier.padding(start = 20.dp),
                                ) {
                                    // The corners run topStart, topEnd, bottomEnd, bottomStart, so
                                    // only the bottom-start corner is square, giving the badge a
                                    // tag-like tail.
                                    Box(
                                        modifier = Modifier
                                            .background(colors.panel, shape = RoundedCornerShape(6.dp, 6.dp, 6.dp, 0.dp))
                                            .align(Alignment.CenterEnd),
                                    ) {
                                        // The versionName is passed as a format argument to the
                                        // version_v string resource.
                                        Text(
                                            text = stringResource(id = R.string.version_v, versionInfo.versionName),
                                            modifier = Modifier.padding(horizontal = 5.dp, vertical = 2.dp),
                                            style = MaterialTheme.typography.bodySmall.copy(
                                                color = colors.surface,
                                                fontSize = 10.sp,
                                            ),
                                            textAlign = TextAlign.Center,
                                        )
                                    }
                                }

                                Text(
                                    text = stringResource(id = R.string.discover_new_version),
                                    modifier = Modifier.padding(horizontal = 30.dp),
                                    style = MaterialTheme.typography.titleLarge.copy(
                                        color = colors.title,
                                        fontSize = 18.sp,
                                    ),
                                    textAlign = TextAlign.Center,
                                )
                            }

                            Spacer(modifier = Modifier.height(15.dp))

                            // Release notes are capped at 5 lines with an ellipsis so long notes
                            // cannot push the action button down indefinitely.
                            Text(
                                text = versionInfo.releaseNotes,
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = colors.muted,
                                    fontSize = 13.sp,
                                ),
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 5,
                            )

                            // Any status other than not started shows the progress block,
                            // including the failed state, which keeps the last counts visible in
                            // the error colour.
                            if (!versionInfo.downloadStatus.isNotStarted) {
                                Spacer(modifier = Modifier.height(20.dp))

                                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        // Downloaded and total sizes joined with a slash; both are
                                        // formatted by the same helper so the two sides match.
                                        Text(
                                            text = CommonUtils.formatBytes(versionInfo.downloadedBytes) + "/" + CommonUtils.formatBytes(versionInfo.totalBytes),
                                            style = MaterialTheme.typography.bodyMedium.copy(
                                                color = if (versionInfo.downloadStatus.isFailed) colors.error else colors.muted,
                                                fontSize = 12.sp,
                                            ),
                                            textAlign = TextAlign.Center,
                                        )
                                        // Assumes downloadProgress is a 0–1 fraction; toInt
                                        // truncates, so 0.996 shows as 99% and only exactly 1.0
                                        // shows 100%.
                                        Text(
                                            text = "${(versionInfo.downloadProgress * 100).toInt()}%",
                                            style = MaterialTheme.typography.bodyMedium.copy(
                                                color = if (versionInfo.downloadStatus.isFailed) colors.error else colors.muted,
                                                fontSize = 12.sp,
                                            ),
                                            textAlign = TextAlign.Center,
                                        )
                                    }

                                    Spacer(modifier = Modifier.height(4.dp))

                                    // Gets the same fraction as the percentage text, so bar and
                                    // number always agree. The bar turns the error colour on
                                    // failure.
                                    LinearProgressIndicator(
                                        progress = versionInfo.downloadProgress,
                                        modifier = Modifier.fillMaxWidth(),
                                        color = if (versionInfo.downloadStatus.isFailed) colors.error else colors.accent,
                                    )

                                    // The failure message appears only in the failed state and is
                                    // limited to two lines so the button stays in place.
                                    if (versionInfo.downloadStatus.isFailed) {
                                        Spacer(modifier = Modifier.height(4.dp))

                                        Text(
                                            text = versionInfo.downloadFailedMessage,
                                            style = MaterialTheme.typography.bodyMedium.copy(
                                                color = colors.error,
                                                fontSize = 12.sp,
                                            ),
                                            textAlign = TextAlign.Start,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 2,
                                        )
                                    }
                                }
                            }

                            // The same 20dp gap is used above the button whether or not the
                            // progress block is shown.
                            Spacer(modifier = Modifier.height(20.dp))

                            // When isEnableClick is false the button is disabled, onClick never
                            // fires, and the disabled colours apply.
                            Button(
                                modifier = Modifier.fillMaxWidth().height(47.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = colors.accent,
                                    contentColor = colors.surface,
                                    disabledContainerColor = colors.disabledAccent,
                                    disabledContentColor = colors.disabledSurface,
                                ),
                                enabled = versionInfo.downloadStatus.isEnableClick,
                                shape = RoundedCornerShape(12.dp),
                                onClick = remember(versionInfo, onClickUpgrade, onClickRetry, onClickInstall) {
                                    {
                                        // Picks the action matching the current download state
                                        when {
                                            // Not-started is checked before failed, so a status
                                            // that reports both still triggers upgrade. Every
                                            // other status falls through to install.
                                            versionInfo.downloadStatus.isNotStarted -> onClickUpgrade()
                                            versionInfo.downloadStatus.isFailed -> onClickRetry()
                                            else -> onClickInstall()
                                        }
                                    }
                                },
                                content = { VersionUpdateButtonContent(versionInfo, colors) },
                            )

                            // Small bottom gap inside the card's 16dp padding.
                            Spacer(modifier = Modifier.height(5.dp))
                        }
                    }
                }

                // Drawn after the card, so it paints over the card's top edge. TopCenter places it
                // in the 40dp strip above the card.
                Image(
                    painter = painterResource(id = R.drawable.ic_version_update_title),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.TopCenter).width(145.dp).height(145.dp),
                )

                // Sits in the 50dp strip below the card, where the close image lies outside the
                // card's bounds.
                Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                    // Only this image dismisses the dialog, because taps on the backdrop are
                    // swallowed by an empty click handler.
                    Image(
                        painter = painterResource(id = R.drawable.ic_version_update_close),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.CenterEnd).size(30.dp).clickable(onClick = onDismiss),
                    )
                }
            }
        }
    }
}
