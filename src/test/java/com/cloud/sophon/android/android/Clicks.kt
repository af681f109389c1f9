package com.cloud.sophon.android.android

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Taps a Compose control as a user does: the clickable node whose text or content description holds [label]. */
object Clicks {
    @JvmStatic
    fun click(activity: Activity, label: String) {
        fun labels(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.OnClick) != null && labels(node).any { label in it }) node
            else node.children.firstNotNullOfOrNull { find(it) }
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        val node = roots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.rootSemanticsNode) }
            ?: error("no clickable \"$label\" in ${Launch.screenTexts(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        Launch.idle(1000)
    }
}
