/*
 * Publishes the given Glide instance, wrapped in a GlideHolder, to the owner's glideState.
 */
package app.compose.image

import app.io.GlideHolder
import com.bumptech.glide.Glide

class GlideValueSetter(
    private val holder: ImageLoadCallback,
    private val glide: Glide
) {

    fun update() {
        holder.owner.glideState.setValue(GlideHolder(glide))
    }
}
