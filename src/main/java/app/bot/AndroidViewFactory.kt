package app.bot

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.Modifier
import app.ui.helpers.ModifierHelpers
import com.cloud.sophon.android.android.R

/**
 * Builds the view of one page of the bot guide's pager (BotPagerContent): the page's guide picture. [pageCount]
 * pictures stand in turn, ic_bot_guid_1 for the first page.
 */
class AndroidViewFactory(private val page: Int, private val pageCount: Int) : (Context) -> View {
    override fun invoke(context: Context): View = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImageResource(GUIDE_PICTURES[Math.floorMod(page, pageCount.coerceIn(1, GUIDE_PICTURES.size))])
    }

    private companion object {
        val GUIDE_PICTURES = intArrayOf(R.drawable.ic_bot_guid_1, R.drawable.ic_bot_guid_2, R.drawable.ic_bot_guid_3)
    }
}

/** Clips to corners of [radius] dp. */
internal fun Modifier.ClipRoundedCorners(radius: Int): Modifier = ModifierHelpers.roundCorners(this, radius)
