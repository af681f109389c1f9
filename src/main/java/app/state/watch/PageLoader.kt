/*
 * Fetches a page through PageFetcher and publishes its tiles and the page to this state; on
 * failure it records the error and resets the UI size.
 */
package app.state.watch

import androidx.compose.ui.unit.IntSize
import app.browser.MultiAction
import app.page.PageFetcher
import app.tile.TileManager
import app.time.milliseconds

suspend fun SubsamplingState.loadPage(
    request: TileManager,
    size: Long,
    tag: String,
) {
    val result = PageFetcher.fetch(this.actions, request, size.milliseconds, this.pages.value, AttributeSerializerParent1(this, 3))
    result.onFailure {
        this.actions.record(MultiAction(tag, result, request, 17))

        // Returning here leaves tilesState and current unchanged and skips onLoaded.
        this.ui.size.value = IntSize.Zero
        return
    }

    val page = result.getOrThrow()
    val tiles = page.tiles
    this.tilesState.value = tiles
    this.current = page

    // Record the successful page load
    this.actions.record(ActivityRecordHandler(tag, size, tiles, request))
    this.onLoaded(tag)
}
