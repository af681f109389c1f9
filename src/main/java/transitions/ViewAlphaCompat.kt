package transitions

import android.view.View

/** The transition alpha of a view (View.getTransitionAlpha/setTransitionAlpha, API 29). */
object ViewAlphaCompat {
    @JvmStatic
    fun getAlpha(view: View): Float = view.transitionAlpha

    @JvmStatic
    fun setAlpha(view: View, alpha: Float) {
        view.transitionAlpha = alpha
    }
}
