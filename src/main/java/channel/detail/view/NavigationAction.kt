/*
 * Packs many one-argument callbacks into one class, and the integer kind picks which body runs on
 * each call. Some kinds only check the argument's type and return Unit, some negate an Int, and
 * one builds a GIF view. Others set navigation pop-up options or return transitions or null. The
 * navigation kinds create new instances of this same class and hand them to popUpTo as builder
 * lambdas, so one kind's behaviour depends on another's.
 */
package channel.detail.view

import android.content.Context
import android.widget.ImageView
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.bumptech.glide.Glide
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.MainScreenType
import com.cloud.sophon.android.android.models.views.ShareOperationItem

/** Shared handler for several small single-argument callbacks, selected by [kind]. */
internal class NavigationAction(private val kind: Int) : (Any?) -> Any? {
    /**
     * The unchecked cast is needed where an instance is reused as a PopUpToBuilder receiver
     * lambda. At runtime that lambda type is a one-argument function, so the builder arrives as
     * p1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // The cast only checks the type: a wrong argument throws ClassCastException, and a
            // right one is otherwise ignored.
            p1 as Boolean
            Unit
        }

        1 -> {
            p1 as ShareOperationItem
            Unit
        }

        2 -> {
            p1 as Offset
            Unit
        }

        // Returns the negated input, for example 120 gives -120. Int.MIN_VALUE overflows and stays
        // Int.MIN_VALUE.
        3 -> -(p1 as Int)

        4 -> -(p1 as Int)

        5 -> -(p1 as Int)

        6 -> -(p1 as Int)

        7 -> {
            p1 as Offset
            Unit
        }

        8 -> {
            val context = p1 as Context
            // Each call creates a new view. FIT_XY stretches the GIF to the view bounds and
            // ignores its aspect ratio.
            val view = ImageView(context)
            view.scaleType = ImageView.ScaleType.FIT_XY
            // Glide loads asynchronously, so the view is returned before its first frame is set.
            Glide.with(context).asGif().load(R.drawable.icon_indicator_gif).into(view)
            view
        }

        9 -> {
            p1 as Boolean
            Unit
        }

        10 -> {
            (p1 as PopUpToBuilder).inclusive = true
            Unit
        }

        11 -> {
            (p1 as PopUpToBuilder).inclusive = true
            Unit
        }

        12 -> {
            (p1 as PopUpToBuilder).inclusive = true
            Unit
        }

        // Because kind 10 sets inclusive, the PDF route itself is also popped. launchSingleTop
        // keeps a duplicate copy of the destination off the top of the stack.
        13 -> (p1 as NavOptionsBuilder).run {
            popUpTo(
                MainScreenType.PDF.route,
                NavigationAction(10) as PopUpToBuilder.() -> Unit
            ); launchSingleTop = true
        }

        14 -> (p1 as NavOptionsBuilder).run {
            popUpTo(
                MainScreenType.Home.route,
                NavigationAction(12) as PopUpToBuilder.() -> Unit
            ); launchSingleTop = true
        }

        // Discover uses kind 17 rather than 10–12, but kinds 10, 11, 12 and 17 all do the same
        // thing.
        15 -> (p1 as NavOptionsBuilder).run {
            popUpTo(
                MainScreenType.Discover.route,
                NavigationAction(17) as PopUpToBuilder.() -> Unit
            ); launchSingleTop = true
        }

        16 -> (p1 as NavOptionsBuilder).run {
            popUpTo(
                MainScreenType.Profile.route,
                NavigationAction(11) as PopUpToBuilder.() -> Unit
            ); launchSingleTop = true
        }

        17 -> {
            (p1 as PopUpToBuilder).inclusive = true
            Unit
        }

        18 -> {
            p1 as AnimatedContentTransitionScope<*>
            EnterTransition.None
        }

        // Kinds 18 and 23 return EnterTransition.None and kinds 22 and 24 return
        // ExitTransition.None. Every other transition kind returns null instead of a transition.
        19 -> {
            p1 as AnimatedContentTransitionScope<*>
            null
        }

        20 -> {
            p1 as AnimatedContentTransitionScope<*>
            null
        }

        21 -> {
            p1 as AnimatedContentTransitionScope<*>
            null
        }

        22 -> {
            p1 as AnimatedContentTransitionScope<*>
            ExitTransition.None
        }

        23 -> {
            p1 as AnimatedContentTransitionScope<*>
            EnterTransition.None
        }

        24 -> {
            p1 as AnimatedContentTransitionScope<*>
            ExitTransition.None
        }

        25 -> {
            p1 as AnimatedContentTransitionScope<*>
            null
        }

        26 -> {
            p1 as AnimatedContentTransitionScope<*>
            null
        }

        27 -> {
            p1 as AnimatedContentTransitionScope<*>
            null
        }

        28 -> {
            p1 as AnimatedContentTransitionScope<*>
            null
        }

        else -> {
            // Any kind above 28 or below 0 lands here and still requires an
            // AnimatedContentTransitionScope argument.
            p1 as AnimatedContentTransitionScope<*>
            null
        }
    }
}
