/*
 * Static helpers that let Java callers put a Size or SizeF, null included, into a Bundle under a
 * key.
 */
package app.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

/** Puts sizes into a bundle (CommonUtils.bundleOf). */
object BundleSizeHelper {
    @JvmStatic
    fun putSize(bundle: Bundle, key: String, value: Size?) = bundle.putSize(key, value)

    @JvmStatic
    fun putSizeF(bundle: Bundle, key: String, value: SizeF?) = bundle.putSizeF(key, value)
}
