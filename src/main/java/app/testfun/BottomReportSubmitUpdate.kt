/*
 * Centres one button in the area the modifier gives it. A tap builds a ShareListLauncher for the
 * hosting activity with type 0 and invokes it at once.
 */
package app.testfun

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.cloud.sophon.android.android.activities.testfun.DisposableScreenActivity

/**
 * The body of DisposableScreenActivity: one button that opens the GalteFen list
 * (ShareListLauncher type 0).
 */
@Composable
fun BottomReportSubmitUpdate(modifier: Modifier) {
    // Can only be composed inside a DisposableScreenActivity, because the context is cast to it.
    val activity = LocalContext.current as DisposableScreenActivity
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Button(onClick = { ShareListLauncher(activity, 0)() }) {
            Text("GalteFen")
        }
    }
}
