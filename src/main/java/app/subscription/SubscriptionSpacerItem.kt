/*
 * Adds a fixed 23 dp vertical gap as one item of a lazy list; being a LazyItemScope extension, it
 * is only callable from inside a lazy list item.
 */
package app.subscription

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.SubscriptionSpacerItem() {
    Spacer(Modifier.height(23.dp))
}
