/*
 * Draws the test-function screen from the view model's uiState: a lazy list of four fixed rows,
 * holding a native ad, a divider and one tappable text per test function, with an overlay layer
 * and a full-screen loading indicator stacked over it in a Box. Taps go back through handleIntent
 * as OnItemClick, and the rows read the current state on each recomposition. A NativeAdHolder
 * built from the local context serves the ad row and is destroyed when the composition leaves.
 */
package app.testfun

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ads4.NativeAdHolder
import app.directory3.DirectoryOperationScreen
import app.theme.LocalAppColors
import app.ui.base.FullScreenLoading
import com.cloud.sophon.android.android.models.enums.TestFunType

@Composable
fun TestFunScreen(
    viewModel: TestFunViewModel
) {
    // Because uiState is collected as Compose state, each read of appState.value below makes the
    // rows and the loading flag recompose when a new UI state arrives.
    val appState = viewModel.uiState.collectAsState()
    MaterialTheme.colorScheme
    val colors = LocalAppColors.current
    val nativeAdHolder = NativeAdHolder(context = LocalContext.current)
    // The holder's refresh loop and loader are released when the screen closes.
    DisposableEffect(nativeAdHolder) {
        onDispose { nativeAdHolder.destroy() }
    }
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                bottom = 200.dp // 底部的间距
            )
        ) {

            // Four fixed rows keyed by index. Row 0 holds the ad, row 1 a divider, row 2 the test
            // functions, and row 3 renders nothing.
            this.items(4, key = { it }) { index ->
                val settings = appState.value

                when (index) {
                    0 -> {
                        // Only the first ad in adDataList is shown; with an empty list this row
                        // holds just the trailing spacer.
                        settings.adDataList.let { adDataList ->
                            if (adDataList.isNotEmpty()) {

                                // The ad item gets only no-op callbacks, so taps on it change
                                // nothing on this screen.
                                AdaptationScreen.CompatNativeAdItem2(
                                    adData = adDataList[0],
                                    nativeAdHolder = nativeAdHolder,
                                    dataModel = settings,
                                    colorScheme = MaterialTheme.colorScheme,
                                    colors = colors,
                                    onEvent = { error -> },
                                    selected = false,
                                    onDetailClick = {},
                                    onClick = { },
                                    onSubscribeClick = {},
                                    subscribed = false,
                                    subscribeEnabled = false,
                                    detailEnabled = true,
                                    popup = false
                                )


                                Spacer(modifier = Modifier.height(8.dp))
                            }
                        }
                    }
                    1 -> {
                        HorizontalDivider(
                            modifier = Modifier.padding(vertical = 12.dp),
                            color = colors.divider
                        )
                    }

                    2 -> {
                        // One row a test function, named by its type; a tap runs it.
                        settings.list.forEach { type ->
                            Text(
                                text = type.toString(),
                                color = colors.textPrimary,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { viewModel.handleIntent(OnItemClick(type as TestFunType)) }
                                    .padding(horizontal = 16.dp, vertical = 10.dp)
                            )
                        }
                    }

                    3 -> {}


                    else -> {}
                }


                // Every row, including the empty ones, ends with this 8dp gap.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }

        // Drawn after the list in the same Box, so it lies on top of the rows.
        DirectoryOperationScreen(
         viewModel
        )

        // As the last child, the loader covers everything; it shows while isLoading is true, which
        // the coroutines reset in their finally blocks.
        FullScreenLoading.showLoading(
            isLoading = appState.value.isLoading
        )
    }
}
