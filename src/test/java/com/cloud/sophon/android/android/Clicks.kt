package com.cloud.sophon.android.android

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** Taps and types into Compose controls as a user does. */
object Clicks {
    /** Taps the smallest clickable node at ([fx], [fy]), fractions of the window (for controls with no label). */
    @JvmStatic
    fun clickAt(activity: Activity, fx: Float, fy: Float) {
        val view = activity.window.decorView
        val at = Offset(view.width * fx, view.height * fy)
        val node = roots(activity).flatMap { all(it.semanticsOwner.rootSemanticsNode) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.contains(at) }
            .minByOrNull { it.size.width.toLong() * it.size.height } ?: error("nothing clickable at $at")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        Launch.idle(1000)
    }

    /** [node] and every node under it. */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** The Compose roots of the activity's windows, topmost window first. */
    private fun roots(activity: Activity): List<ViewRootForTest> {
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        return Launch.windows(activity).reversed().flatMap { roots(it) }
    }

    /** The clickable node whose text or content description holds [label], in the topmost window that has one. */
    @JvmStatic
    fun clickable(activity: Activity, label: String): SemanticsNode {
        fun labels(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.OnClick) != null && labels(node).any { label in it }) node
            else node.children.firstNotNullOfOrNull { find(it) }
        return roots(activity).firstNotNullOfOrNull { find(it.semanticsOwner.rootSemanticsNode) }
            ?: error("no clickable \"$label\" in ${Launch.screenTexts(activity)}")
    }

    /** Taps the clickable node whose text or content description holds [label]. */
    @JvmStatic
    fun click(activity: Activity, label: String) {
        clickable(activity, label).config[SemanticsActions.OnClick].action!!.invoke()
        Launch.idle(1000)
    }

    /** Taps the clickable node holding [label] (as [click] finds it) at its centre, as a finger does; fails when it is laid out with no size. */
    @JvmStatic
    fun tap(activity: Activity, label: String) {
        val bounds = clickable(activity, label).boundsInWindow
        check(bounds.width > 0 && bounds.height > 0) { "\"$label\" is laid out $bounds: it can't be tapped" }
        val view = activity.window.decorView
        clickAt(activity, bounds.center.x / view.width, bounds.center.y / view.height)
    }

    /**
     * Taps, at its centre, the clickable inside the clickable row that holds [label] (the row's tick box), once the list
     * has laid that row out, wherever it is.
     */
    @JvmStatic
    fun tapTick(activity: Activity, label: String) {
        fun clickable(node: SemanticsNode) = node.config.getOrNull(SemanticsActions.OnClick) != null
        fun tick() = roots(activity).flatMap { all(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { clickable(it) && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> label in t.text } }
            ?.children?.firstOrNull { clickable(it) && it.size.width > 0 }
        Launch.awaitUntil("the tick box of the row \"$label\"") { tick() != null }
        val view = activity.window.decorView
        val at = tick()!!.boundsInWindow.center
        clickAt(activity, at.x / view.width, at.y / view.height)
    }

    /** Types [text] into the first text field of the topmost window that has one, replacing what it holds. */
    @JvmStatic
    fun type(activity: Activity, text: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.SetText) != null) node else node.children.firstNotNullOfOrNull { find(it) }
        val node = roots(activity).firstNotNullOfOrNull { find(it.semanticsOwner.rootSemanticsNode) } ?: error("no text field")
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        Launch.idle(500)
    }
}
