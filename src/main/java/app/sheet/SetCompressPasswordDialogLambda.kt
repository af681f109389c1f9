/*
 * Wraps a call to AppUtils.showSetCompressPasswordDialog, with fixed flags and empty callbacks, in
 * a full-size Box aligned top-start, as a composable lambda held in a value.
 */
package app.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.compose.AppUtils

val SetCompressPasswordDialogLambda = @Composable {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        AppUtils.showSetCompressPasswordDialog(
            true,
            true,
            false,
            {},
            {},
            {}
        )
    }
}
