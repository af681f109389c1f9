/*
 * Immutable state for the introductory pager: loading flag, page count, current page and page
 * list.
 */
package app.introductory

import com.cloud.sophon.android.android.models.views.IntroductoryPage

data class IntroductoryModel(
    val isLoading: Boolean = false,
    val pageTotal: Int = 3,
    val currentPage: Int,
    val introductoryPages: List<IntroductoryPage>,
)
