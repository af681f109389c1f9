/*
 * Shows a full-size "add" prompt for the scanner: an icon with a label under it, centred in the
 * area. A tap anywhere in the area calls onClick. Tap handling goes through
 * TapGestureSuspendLambda, and DocumentScannerAdd builds that handler only when onClick changes.
 */
package app.scanner.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.R

@Composable
fun DocumentScannerAdd(onClick: () -> Unit) {
    // Taken from the composition, so the label colour follows the current theme's r value.
    val theme = CompositionLocals.current
    // The box fills its parent so the whole area accepts taps. remember(onClick) keeps one handler
    // instance across recompositions while onClick stays the same.
    Box(
        modifier = Modifier.fillMaxSize().pointerInput(Unit, remember(onClick) { TapGestureSuspendLambda(onClick) }),
        contentAlignment = Alignment.TopStart
    ) {
        // The column is centred in the box, so the icon and label sit in the middle whatever the
        // box's size.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_pdf_operation_continue),
                contentDescription = "", modifier = Modifier.size(98.dp)
            )
            // 10dp gap between the 98dp icon and the label.
            Spacer(Modifier.height(10.dp))
            Text(
                text = stringResource(R.string.scanner_add),
                style = MaterialTheme.typography.bodyMedium.copy(color = theme.r),
            )
        }
    }
}
