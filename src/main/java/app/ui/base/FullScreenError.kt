/*
 * Turns a ScreenErrorType into a full-screen placeholder. A not-logged-in error shows a
 * tap-to-log-in screen that opens LoginSelectActivity. A load failure shows a tap-to-retry screen.
 * Four empty or not-found types share one image-and-message layout and differ only in the string.
 * The extension, the JvmName-renamed function and the object member all pass their arguments
 * straight to FullScreenError. Each placeholder fills the space it is given and paints it with the
 * theme background.
 */
package app.ui.base

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.rememberAsyncImagePainter
import app.theme.LocalLibColors
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import com.cloud.sophon.android.android.models.enums.ScreenErrorType

@Composable
fun FullScreenError(errorType: ScreenErrorType, onRetry: (() -> Unit)? = null) {

    // Any value not matched below falls into the empty else branch, so nothing is drawn and the
    // caller's area stays as it was.
    when (errorType) {

        ScreenErrorType.NOT_LOGGED_IN -> FullScreenErrorNotLogin()

        ScreenErrorType.LOAD_FAILED -> FullScreenErrorRetry(onRetry)

        // The four empty-state cases resolve their message here and hand it to the same layout, so
        // a new empty state only needs another branch with its string resource.
        ScreenErrorType.DIRECTORY_EMPTY_LIST -> FullScreenErrorDirectoryEmptyList(
            onRetry,
            stringResource(R.string.your_folder_is_empty_start_adding_files_now)
        )

        ScreenErrorType.NO_RECORD -> FullScreenErrorDirectoryEmptyList(onRetry, stringResource(R.string.no_record))

        ScreenErrorType.NO_CONTENT -> FullScreenErrorDirectoryEmptyList(onRetry, stringResource(R.string.no_content))

        ScreenErrorType.FILE_NOT_FOUND -> FullScreenErrorDirectoryEmptyList(
            onRetry,
            stringResource(R.string.toast_file_not_found)
        )

        else -> {}
    }
}

/**
 * The group is centred in the box, but the spacers are uneven: 15dp above and 55dp below. This
 * lifts the image and text above the true centre.
 */
@Composable
fun FullScreenErrorDirectoryEmptyList(onClick: (() -> Unit)?, text: String) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = LocalLibColors.current.background),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier,
            Arrangement.Top,
            Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(15.dp))
            // The width comes from the screen width in LocalConfiguration, not from the container,
            // so the image scales with the device. For example, a 360dp-wide screen gives a 144dp
            // image.
            Image(
                modifier = Modifier.width(LocalConfiguration.current.screenWidthDp.dp * 0.4f),
                painter = rememberAsyncImagePainter(R.drawable.ic_directory_empty),
                contentDescription = null
            )
            Spacer(Modifier.height(12.dp))
            Text(
                modifier = Modifier,
                text = text,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = LocalLibColors.current.secondaryText,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(Modifier.height(55.dp))
        }
    }
}

/** [FullScreenError] under the names that the screens call it by. */
@Composable
fun ScreenErrorType.showErrorState(onRetry: (() -> Unit)? = null) = FullScreenError(this, onRetry)

/**
 * The extension above compiles to a static showErrorState(ScreenErrorType, Function0), the same
 * JVM signature as this function, so the JvmName keeps the two from clashing.
 */
@Composable
@JvmName("showErrorStateOf")
fun showErrorState(errorType: ScreenErrorType, onRetry: (() -> Unit)? = null) = FullScreenError(errorType, onRetry)

/**
 * Lets callers write FullScreenError.showErrorState(...). The call inside resolves to the
 * top-level composable, because the object defines no invoke.
 */
object FullScreenError {
    @Composable
    fun showErrorState(errorType: ScreenErrorType, onRetry: (() -> Unit)? = null) = FullScreenError(errorType, onRetry)
}

/**
 * Tapping anywhere starts LoginSelectActivity from the composition's Context. The call goes
 * through safeAction, so an exception from startActivity is logged instead of crashing the app.
 */
@Composable
fun FullScreenErrorNotLogin() {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = LocalLibColors.current.background)
            .clickable { context.safeAction { context.openLoginScreen() } },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            modifier = Modifier,
            text = stringResource(R.string.tap_screen_to_log_in),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = LocalLibColors.current.primaryText,
            )
        )
    }
}

@Composable
fun FullScreenErrorRetry(onClick: (() -> Unit)?) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = LocalLibColors.current.background)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center
    ) {
        Text(
            modifier = Modifier,
            text = stringResource(R.string.tap_screen_retry),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = LocalLibColors.current.primaryText,
            )
        )
    }
}

/** Runs [action]; a failure (such as a finished activity) is logged, not thrown. */
private fun Context.safeAction(action: () -> Unit) {
    // Only Exception is caught; an Error thrown by the action still propagates.
    try {
        action()
    } catch (e: Exception) {
        Log.e("FullScreenError", "action failed", e)
    }
}

/**
 * Builds an explicit intent with no extra flags and starts it on whatever Context the composition
 * provides.
 */
private fun Context.openLoginScreen() = startActivity(Intent(this, LoginSelectActivity::class.java))
