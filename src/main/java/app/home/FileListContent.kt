/*
 * Draws one row of the home list: the fixed search entries or the banner area, as chosen by the
 * kind set at construction. Clicks go through a HomeItemClickHandler of the matching kind and
 * reach HomeViewModel as intents. Reading uiState.value here makes the row redraw when the home
 * model changes.
 */
package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.home2.AdBanner
import app.home2.FixedSearchView
import app.theme.AppColors

class FileListContent private constructor(
    val kind: Int,
    val viewModel: HomeViewModel,
    val theme: AppColors,
    val uiState: State<MainHomeModel>
) {
    /**
     * Putting the theme first selects the fixed-search row, kind 0.
     */
    constructor(
        theme: AppColors,
        viewModel: HomeViewModel,
        uiState: State<MainHomeModel>
    ) : this(
        kind = 0,
        viewModel = viewModel,
        theme = theme,
        uiState = uiState
    )

    /**
     * Putting the view model first selects the banner row, kind 1, so swapping the first two
     * arguments changes which row is built.
     */
    constructor(
        viewModel: HomeViewModel,
        theme: AppColors,
        uiState: State<MainHomeModel>
    ) : this(
        kind = 1,
        viewModel = viewModel,
        theme = theme,
        uiState = uiState
    )

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            when (kind) {
                0 -> {
                    FixedSearchView(
                        colors = theme,
                        fixedSearchItemList = uiState.value.fixedSearchItemList,
                        onItemClick = remember(viewModel) { HomeItemClickHandler(viewModel, 0) }
                    )
                }

                else -> {
                    // With no banners, the placeholder banner gets handler kind 1, which reacts
                    // only to the value 0. Otherwise the banner list gets handler kind 2.
                    if (uiState.value.bannerList.isEmpty()) {
                        AdBanner(remember(viewModel) { HomeItemClickHandler(viewModel, 1) })
                    } else {
                        AdBanner(
                            colors = theme,
                            bannerList = uiState.value.bannerList,
                            onBannerItemClick = remember(viewModel) { HomeItemClickHandler(viewModel, 2) }
                        )
                    }
                    SpacerLine()
                }
            }
        }
    }
}
