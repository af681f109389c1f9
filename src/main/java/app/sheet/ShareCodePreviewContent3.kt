/*
 * Shows a share-code preview card over a full-screen, half-transparent scrim. The card slides and
 * fades in or out according to visible. It is an extension on AnimatedVisibilityScope, so it must
 * be called from inside an AnimatedVisibility content block. One onClick handler serves both a tap
 * on the scrim, when clickable is true, and the card's view-file action. onDismiss is wired to the
 * card's cancel action.
 */
package app.sheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.cloud.sophon.android.android.models.views.ShareInfoViewItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

@Composable
fun AnimatedVisibilityScope.ShareCodePreviewContent3(clickable: Boolean, onClick: () -> Unit, visible: Boolean, shareInfo: ShareInfoViewItem, items: List<DirectoryListViewItem>, onDismiss: () -> Unit) {
                // The remembered interaction source, together with indication = null, lets the
                // scrim take taps without showing a ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // When not clickable, taps on the scrim are swallowed by a no-op
                val clickAction = if (clickable) onClick else {
                    // Remembering the empty lambda keeps the same instance across recompositions.
                    remember { {} }
                }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f))
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = clickAction
                        )
                ) {
                    // The `{ it }` offsets use the card's own full height. A 400px-tall card
                    // therefore starts and ends 400px below its centred position while fading.
                    AnimatedVisibility(
                        visible = visible,
                        enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
                        exit = slideOutVertically(targetOffsetY = { it }) + fadeOut(),
                        modifier = Modifier.align(Alignment.Center)
                    ) {
                        // ShareCodePreviewContent is called with the card data, and the value it
                        // returns is invoked immediately. The card's view-file action reuses
                        // onClick.
                        ShareCodePreviewContent(item = shareInfo, items = items, onCancel = onDismiss, onViewFile = onClick)()
                    }
                }
}
