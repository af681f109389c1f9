/*
 * Builds lazy list content as a function from a scope to a result: either the save-success screen
 * with a confirmation header and recommendation lists, or a grid of member items. Which
 * constructor is used fixes the tag. invoke casts its argument to the matching scope type and
 * reads the matching model out of the shared State. Row rendering and content types are handed to
 * indexed helper objects built over the model's lists.
 */
package app.channel.save

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.action.IndexedCallback
import app.channel.LazyListItemsRenderer
import app.channel.ListGetterFunction
import app.channel.dialog.LazyItemContent
import app.channel.settings.ChannelSettingModel
import app.sharesave.getFormattedFileName
import app.theme.AppColors

import com.cloud.sophon.android.android.R

// tag 0 fills the save screen's LazyColumn, any other tag fills a LazyVerticalGrid
class SaveScreenListBuilder private constructor(
    private val tag: Int,
    private val theme: AppColors,
    private val state: State<*>
) : Function1<Any, Any> {
    /**
     * Parameter order alone picks the variant: theme first selects tag 0 and the save-screen list.
     */
    constructor(theme: AppColors, state: State<*>) : this(0, theme, state)

    /**
     * State first selects tag 1, the grid of ChannelSettingModel member items.
     */
    constructor(state: State<*>, theme: AppColors) : this(1, theme, state)

    override fun invoke(listScope: Any): Any = when (tag) {
        0 -> {
            // A scope of the wrong kind throws ClassCastException here, as does a State not
            // holding a SaveModel below.
            val listScope = listScope as LazyListScope
            listScope.item {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Spacer(modifier = Modifier.height(50.dp))

                Image(
                    painter = painterResource(id = R.drawable.ic_pdf_save_success_icon),
                    contentDescription = null,
                    modifier = Modifier.size(60.dp)
                )

                Spacer(modifier = Modifier.height(30.dp))

                Text(
                    text = stringResource(R.string.saved_successfully),
                    color = theme.primaryTextColor,
                    fontSize = 18.sp
                )

                Spacer(modifier = Modifier.height(10.dp))

                Text(
                    text = getFormattedFileName((state.value as SaveModel).fileName),
                    modifier = Modifier.padding(8.dp),
                    color = theme.secondaryTextColor,
                    fontSize = 14.sp
                )

                Spacer(modifier = Modifier.height(70.dp))
            }
        }


            // Both recommendation sections and the bottom spacer are added only when channels is
            // non-empty; shortDramas alone never triggers them, and an empty shortDramas still
            // adds its header.
            if ((state.value as SaveModel).channels.isNotEmpty()) {
                listScope.item { RecommendedGroupsHeader(theme) }
                @Suppress("UNCHECKED_CAST")
                val items = (state.value as SaveModel).channels as ArrayList<Any>
                // key is null, so items are identified by position; the count comes from the list
                // captured above, so rows and content types index the same list.
                listScope.items(
                    count = items.size,
                    key = null,
                    contentType = IndexedCallback(items, 9, EMPTY_ITEM_CALLBACK),
                    itemContent = { index -> LazyListItemsRenderer(items, 2)(this, index) },
                )

                listScope.item { PopularShortDramasHeader(theme) }
                @Suppress("UNCHECKED_CAST")
                val dramaItems = (state.value as SaveModel).shortDramas as ArrayList<Any>
                listScope.items(
                    count = dramaItems.size,
                    key = null,
                    contentType = ListGetterFunction(dramaItems, 4),
                    itemContent = { index -> LazyListItemsRenderer(dramaItems, 3)(this, index) },
                )

                // Room below the last row for the button that floats over the list's bottom.
                listScope.item { Spacer(modifier = Modifier.height(100.dp)) }
            }
            // Unit is the tag-0 result, since invoke must return Any.
            Unit
        }
        else -> {
            val gridScope = listScope as LazyGridScope
            // State must hold a ChannelSettingModel here; the same State type serves both
            // variants, checked only by these casts.
            val items = (state.value as ChannelSettingModel).memberItems
            gridScope.items(
                count = items.size,
                key = null,
                span = null,
                contentType = IndexedCallback(items, 16, EMPTY_ITEM_CALLBACK),
                itemContent = { index -> LazyItemContent(items, theme, 2)(this, index) }
            )
        }
    }
}
