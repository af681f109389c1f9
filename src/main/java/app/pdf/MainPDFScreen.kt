/*
 * Draws the PDF tools tab, which has a title row with a countdown badge, a lazy menu list built
 * from the collected view model state, and a loading layer over both. While the composable is
 * shown, it attaches two observers to the current lifecycle owner's lifecycle. One is an adapter,
 * and the other turns resume and destroy into ad show and hide actions; both are removed on
 * dispose. Badge taps go back to the view model as a PdfMenuAction.
 */
package app.pdf

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.membership.dialog.showCountdownBadge
import app.theme.LocalAppColors
import app.ui.helpers.ModifierHelpers
import androidx.compose.foundation.layout.WindowInsets
import com.cloud.sophon.android.android.R
import app.lifecycle.LifecycleObserverAdapter
import app.ui.base.FullScreenLoading

@Composable
fun MainPDFScreen(
    viewModel: PdfMenuViewModel,
) {
    val state by viewModel.state.collectAsState()
    val appColors = LocalAppColors.current

    LocalLifecycleOwner.current.apply {
        // Keyed on the lifecycle owner, so if the owner changes, onDispose runs and both observers
        // are registered again on the new one.
        DisposableEffect(this) {
            // The tab's menu and login state are filled on each resume (LifecycleObserverAdapter's PDF branch).
            val adapter = LifecycleObserverAdapter(viewModel, 6).also { lifecycle.addObserver(it) }
            // A newly added observer is replayed the events up to the current state, so adding it
            // on a screen that is already resumed sends AdShowEvent at once.
            val eventObserver = LifecycleEventObserver { _, event ->
                when (event.also {
                    // Every event is logged before the when picks a branch, including the ones
                    // that do nothing.
                    Log.d(
                        "Lifecycle",
                        "Event: $event"
                    )
                  }) {
                    Lifecycle.Event.ON_RESUME -> viewModel.processAction(PdfMenuAction.AdShowEvent)
                     
                    // Only ON_DESTROY hides the ad; pause and stop leave it as it is.
                    Lifecycle.Event.ON_DESTROY -> viewModel.processAction(PdfMenuAction.AdHideEvent)
                    else -> {}
                }
            }
            lifecycle.addObserver(eventObserver)
            // Both observers are removed here, since otherwise they would stay on the lifecycle
            // after the screen leaves and keep sending actions.
            onDispose {
                lifecycle.removeObserver(adapter)
                lifecycle.removeObserver(eventObserver)
            }
        }
    }
    Box(
        Modifier
          .fillMaxSize()
          .background(
            appColors.background
          ),
    ) {
        // The top padding is the status bar height instead of a fixed value.
        Column(Modifier.fillMaxWidth().wrapContentHeight().padding(
          start = 16.dp, top = ModifierHelpers.topPadding(WindowInsets),
          end = 16.dp
        ),
          verticalArrangement = Arrangement.spacedBy(16.dp),
          horizontalAlignment = Alignment.Start) {

            // The spacer plus the 16 dp column gap puts the title 32 dp below the top padding.
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the title take all the width left after the badge, so the badge
                // sits at the end of the row.
                Text(
                    stringResource(R.string.pdf_tools),
                    style = TextStyle(
                    color = appColors.text,
                  fontSize = 24.sp, 
                  fontWeight = FontWeight(630),
                  textAlign = TextAlign.Start
                  ), modifier = Modifier.weight(1f), )
                // A badge tap sends FreePdfActivity through sendPdfAction rather than
                // processAction.
                showCountdownBadge(Modifier){
                    viewModel.sendPdfAction(PdfMenuAction.FreePdfActivity)
                }

            }


            LazyColumn(content = state.pdfMenuListItems(viewModel))
        }
        // Drawn last inside the Box, so the loading layer sits over the column.
        FullScreenLoading.showLoading(state.isLoading)
    }
}
