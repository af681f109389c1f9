/*
 * The login choice screen, which draws from LoginViewModel's uiStateFlow and sends every tap back
 * to the view model. The state supplies the banner pages and the loading flag. The banner pager
 * fills the space above a fixed column of four buttons, a divider and the agreement text. A
 * full-screen loading layer covers the whole screen while the state says it is loading.
 * ImageLoginButton and DividerText are the small pieces the column is built from.
 */
package app.loginselect

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.widgets.AgreementText
import app.compose.widgets.BannerAutoScroll
import app.compose.widgets.LoginSubmitImageButton
import app.compose.widgets.LoginTopBannerPageContent
import app.theme.LocalAppColors
import app.ui.base.FullScreenLoading
import com.cloud.sophon.android.android.R

/**
 * The login choices: the introductory banner on top (a long press opens the debug settings, a double tap the test
 * functions), then Google, Facebook and e-mail login and sign-up, each sent to the view model as its intent.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LoginSelectScreen(viewModel: LoginViewModel) {
    // The screen recomposes on each new uiStateFlow value, so the pages and the loading flag
    // always follow the view model.
    val state by viewModel.uiStateFlow.collectAsState()
    val colors = LocalAppColors.current
    val pages = state.introductoryPageList
    // The page count is read through a lambda over pages, so the pager follows the current list's
    // size.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    // The effect is keyed on pagerState, so recomposition does not restart it. BannerAutoScroll
    // runs in the effect's coroutine, which is cancelled when the screen leaves composition, and
    // it keeps the pages list it was launched with.
    LaunchedEffect(pagerState) {
        BannerAutoScroll(pagerState, pages)
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            // weight(1f) gives the pager all the height the button column leaves over.
            // combinedClickable needs an onClick, so an empty one makes single taps do nothing
            // while long press and double tap still work.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .combinedClickable(
                        onClick = {},
                        onLongClick = { viewModel.handleIntent(NavigateToDebugConfigActivity.INSTANCE) },
                        onDoubleClick = { viewModel.handleIntent(NavigateToTestFunActivity.INSTANCE) }
                    )
            ) { index ->
                LoginTopBannerPageContent(pages, colors, index)
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each button gets a NavigationAction over the view model with its own number: 0
                // for Google, 2 for Facebook, 3 for e-mail and 1 for sign-up.
                ImageLoginButton(R.drawable.ic_google, R.string.login_with_google, NavigationAction(viewModel, 0), Modifier)
                Spacer(modifier = Modifier.height(12.dp))
                ImageLoginButton(R.drawable.ic_facebook, R.string.login_with_facebook, NavigationAction(viewModel, 2), Modifier)
                Spacer(modifier = Modifier.height(12.dp))
                DividerText(stringResource(R.string.or))
                Spacer(modifier = Modifier.height(12.dp))
                ImageLoginButton(R.drawable.ic_login_type_email, R.string.login_with_email, NavigationAction(viewModel, 3), Modifier)
                Spacer(modifier = Modifier.height(12.dp))
                ImageLoginButton(R.drawable.ic_email, R.string.sign_up, NavigationAction(viewModel, 1), Modifier)
                Spacer(modifier = Modifier.height(16.dp))
                AgreementText(Modifier.fillMaxWidth())
            }
        }
        // It is drawn last in the Box, so it lies over the pager and the buttons.
        FullScreenLoading(state.isLoading)
    }
}

@Composable
fun ImageLoginButton(imageRes: Int, textRes: Int, onClick: () -> Any?, modifier: Modifier) {
    // The click is wrapped in a lambda that drops whatever onClick returns, which fits the () ->
    // Any? actions such as NavigationAction to the button.
    LoginSubmitImageButton(imageRes, modifier, stringResource(textRes), { onClick() }, true)
}

/** A label between two rules, such as the "or" between the sign-in choices. */
@Composable
fun DividerText(text: String) {
    // Both rules take weight 1f, so they split the leftover width equally and the label sits
    // centred between them.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        HorizontalDivider(modifier = Modifier.weight(1f))
        Text(
            text = text,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.padding(horizontal = 12.dp)
        )
        HorizontalDivider(modifier = Modifier.weight(1f))
    }
}
