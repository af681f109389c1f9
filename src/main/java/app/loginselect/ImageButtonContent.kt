/*
 * Renders an image resource as a button's content, stretched to fill its parent's bounds.
 */
package app.loginselect

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun ImageButtonContent(
    imageResId: Int,
    descriptionResId: Int,
) {
    // Both IDs must name existing resources, and the description string is what screen readers
    // announce.
    Image(
        painter = painterResource(id = imageResId),
        contentDescription = stringResource(descriptionResId),
        modifier = Modifier.fillMaxSize()
    )
}
