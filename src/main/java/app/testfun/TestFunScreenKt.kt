/*
 * Shows a full-screen box holding a share-promotion dialog whose title, values, descriptions and
 * button label come from string resources. A remembered flag starts true, and the dialog's onClose
 * sets it false, so the next recomposition passes show = false. The private ShareUserEnjoyDialog
 * keeps the parameter names and forwards all of them except appReleaseSec to
 * app.channel.dialog.ShareUserEnjoyDialog. The JvmName annotation fixes the generated class name
 * as TestFunScreenKt.
 */
@file:JvmName("TestFunScreenKt")

package app.testfun

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cloud.sophon.android.android.R
import app.channel.dialog.ShareUserEnjoyDialog

@Composable
fun MainScreen(onClose: () -> Unit) {
    // remember keeps the flag across recompositions; without it, every recomposition would reset
    // the flag to true and reopen the dialog.
    val show = remember { mutableStateOf(true) }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        ShareUserEnjoyDialog(
            show = show.value,
            onClose = { show.value = false },
            title = stringResource(R.string.share_promote_dialog_title),
            appRelease = stringResource(R.string.share_promote_dialog_left_value),
            leftText = stringResource(R.string.share_promote_dialog_left_desc),
            appAll = stringResource(R.string.share_promote_dialog_right_value),
            rightText = stringResource(R.string.share_promote_dialog_right_desc),
            shareText = stringResource(R.string.share_promote_dialog_btn),
            onClickShare = {},
            appReleaseSec = 0L
        )
    }
}

/**
 * app.channel.dialog.ShareUserEnjoyDialog under the parameter names that MainScreen passes; the
 * dialog has no countdown, so appReleaseSec is not shown.
 */
@Composable
private fun ShareUserEnjoyDialog(
    show: Boolean,
    onClose: () -> Unit,
    title: String,
    appRelease: String,
    leftText: String,
    appAll: String,
    rightText: String,
    shareText: String,
    onClickShare: () -> Unit,
    appReleaseSec: Long,
) = app.channel.dialog.ShareUserEnjoyDialog(show, onClose, title, appRelease, leftText, appAll, rightText, shareText, onClickShare)
