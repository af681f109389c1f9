/*
 * Exposes a composable that takes navigation callbacks, a label, layout settings and five item and
 * load callbacks, and renders through BrowserSearchRowUpdater.
 */
package app.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.navigation.MainScreenCallbacks

/**
 * Every argument is forwarded unchanged and in the same order, so the two parameter lists must
 * stay aligned.
 */
@Composable
fun GlideImageContent(
    navState: MainScreenCallbacks,
    label: String,
    modifier: Modifier,
    alignment: Alignment,
    onItemClick: (Any?) -> Unit,
    onItemLongClick: (Any?) -> Unit,
    onLoadStart: (Any?) -> Unit,
    onLoadError: (Any?) -> Unit,
    onLoadSuccess: (Any?) -> Unit,
) =
    BrowserSearchRowUpdater(
        navState,
        label,
        modifier,
        alignment,
        onItemClick,
        onItemLongClick,
        onLoadStart,
        onLoadError,
        onLoadSuccess
    )
