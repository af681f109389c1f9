/*
 * Helpers for XML text and names, for loading HTTP flags from a file, for turning a rotated text
 * box into corner points and a bounding Rect, and for view alpha and visibility. The companion
 * functions keep no state except three shared fields. useAlphaApi is turned off for the whole
 * process by the first NoSuchMethodError from ViewAlphaCompat. viewFlagsField and its looked-up
 * marker cache one reflective lookup. toCornerPoints can feed getBoundingRect: corners go in and
 * an axis-aligned box comes out, optionally mapped through a Matrix.
 */
package app.flags

import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.View
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbaaj
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbpb
import transitions.ViewAlphaCompat
import logging.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Field
import javax.xml.namespace.QName
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

abstract class ViewUtils {
    companion object {
        /**
         * Shared by getViewAlpha and setViewAlpha, so a NoSuchMethodError in either one switches
         * both to the plain View property for good.
         */
        @JvmField
        var useAlphaApi = true
        /**
         * Stays null when View has no mViewFlags field, and setViewVisibility then does nothing.
         */
        @JvmField
        var viewFlagsField: Field? = null
        /**
         * Set after the first lookup whether or not it succeeded, so a failed lookup is not
         * retried.
         */
        @JvmField
        var viewFlagsFieldLookedUp = false

        /**
         * Only tab, line feed, carriage return and space count, which are the whitespace
         * characters of the XML grammar. Other Unicode spaces do not count.
         */
        @JvmStatic
        fun isXmlWhitespace(c: Char): Boolean =
            (c == '\t' || c == '\n' || c == '\r' || c == ' ')

        /**
         * True when every character is XML whitespace, and therefore also true for an empty
         * string.
         */
        @JvmStatic
        fun isBlank(data: String): Boolean =
            (0 until data.length).filterNot { isXmlWhitespace(data[it]) }.isEmpty()


        @JvmStatic
        fun loadHttpFlags(flagsSource: File): RefreshIntent? {
            // use() closes the stream whether parsing returns or throws. A missing file is treated
            // as expected: it is logged and gives null. Any other IOException raised in the try
            // becomes a RuntimeException.
            try {
                FileInputStream(flagsSource).use { input ->
                    return RefreshIntent.parseFrom(input)
                }
            } catch (e: FileNotFoundException) {
                Logger.log(
                    "HttpFlagsLoader",
                    "HTTP flags file `%s` is missing. This is expected if HTTP flags functionality is currently disabled in the host system.",
                    flagsSource.path
                )
                return null
            } catch (e2: IOException) {
                throw RuntimeException("Unable to read HTTP flags file", e2)
            }
        }

        /**
         * A null namespace or prefix becomes an empty string, so callers may pass null for either.
         */
        @JvmStatic
        fun createQName(namespace: String?, name: String, prefix: String?): QName =
            QName(namespace ?: "", name, prefix ?: "")

        /**
         * An empty prefix gives the bare local part. Otherwise the prefix and local part are
         * joined with a colon, so prefix a and local part item give a:item.
         */
        @JvmStatic
        fun getQualifiedName(name: QName): String =
            if ("" == name.prefix) name.localPart else (name.prefix + ":" + name.localPart)

        @JvmStatic
        fun collapseWhitespace(input: String): String {
            // Each run of whitespace becomes one space, and leading and trailing whitespace
            // disappear. Because previous starts as a space, a leading run appends nothing, and a
            // single trailing space is deleted at the end. So "  a \n b  " gives "a b", and an
            // all-whitespace input gives an empty string.
            val output = StringBuilder(input.length)
            var previous = ' '
            for (i in 0 until input.length) {
                val current = input[i]
                if (current == '\t' || current == '\n' || current == '\r' || current == ' ') {
                    if (previous != ' ') {
                        output.append(' ')
                    }
                    previous = ' '
                } else {
                    output.append(current)
                    previous = current
                }
            }
            if (previous == ' ' && output.isNotEmpty()) {
                output.deleteCharAt(output.length - 1)
            }
            return output.toString()
        }

        @JvmStatic
        fun escapeXml(value: String): String {
            // Only &, < and > are replaced. The capacity adds one sixteenth of the length as room
            // for the longer entities.
            val output = StringBuilder(value.length + (value.length shr 4))
            for (i in 0 until value.length) {
                val c = value[i]
                when (c) {
                    '&' -> output.append("&amp;")
                    '<' -> output.append("&lt;")
                    '>' -> output.append("&gt;")
                    else -> output.append(c)
                }
            }
            return output.toString()
        }

        @JvmStatic
        fun getBoundingRect(points: List<Point>, transform: Matrix?): Rect {
            // Starts from opposite extremes so the first point sets all four bounds. The box is
            // computed in the points' own coordinates and only then mapped through transform, if
            // given, which yields the box around the mapped rectangle. round() moves each edge to
            // the nearest integer.
            var xMin = Int.MAX_VALUE
            var xMax = Int.MIN_VALUE
            var yMin = Int.MAX_VALUE
            var yMax = Int.MIN_VALUE
            for (point in points) {
                xMin = min(xMin, point.x)
                xMax = max(xMax, point.x)
                yMin = min(yMin, point.y)
                yMax = max(yMax, point.y)
            }
            val rectF = RectF(xMin.toFloat(), yMin.toFloat(), xMax.toFloat(), yMax.toFloat())
            transform?.mapRect(rectF)
            val rect = Rect()
            rectF.round(rect)
            return rect
        }

        @JvmStatic
        fun extractBox(line: zbaaj): zbpb {
            // The first of zbi() and zbH() that is true decides which chain supplies the box. When
            // neither is true, zbe() supplies it directly.
            return if (line.zbi()) {
                line.zbc().zbd()
            } else if (line.zbH()) {
                line.zbf().zbc()
            } else
                line.zbe()
        }

        @JvmStatic
        fun toCornerPoints(boundingBox: zbpb): List<Point> {
            // Corner 0 is (zbd(), zbe()). Corner 1 lies zbf() away along the angle zba(), read in
            // degrees, and corner 2 lies zbc() further along the perpendicular. Corner 3 closes
            // the parallelogram as corner 0 plus corner 2 minus corner 1. With angle 0, origin
            // (10, 20), zbf() 30 and zbc() 5, the corners are (10,20), (40,20), (40,25) and
            // (10,25). toInt() truncates toward zero.
            val points = Array(4) { Point() }
            val radians = Math.toRadians(boundingBox.zba().toDouble())
            val sin = sin(radians)
            val cos = cos(radians)
            points[0] = Point(boundingBox.zbd(), boundingBox.zbe())
            points[1] = Point(
                (boundingBox.zbd() + boundingBox.zbf() * cos).toInt(),
                (boundingBox.zbe() + boundingBox.zbf() * sin).toInt()
            )
            points[2] = Point(
                (points[1].x - boundingBox.zbc() * sin).toInt(),
                (points[1].y + boundingBox.zbc() * cos).toInt()
            )
            points[3] = Point(
                points[0].x + points[2].x - points[1].x,
                points[0].y + points[2].y - points[1].y
            )
            return points.asList()
        }
    }


    /**
     * Tries ViewAlphaCompat first. After its first NoSuchMethodError, the View alpha property is
     * read directly from then on.
     */
    open fun getViewAlpha(view: View): Float {
        if (useAlphaApi) {
            try {
                return ViewAlphaCompat.getAlpha(view)
            } catch (e: NoSuchMethodError) {
                useAlphaApi = false
            }
        }
        return view.alpha
    }


    /**
     * Uses the same fallback as getViewAlpha and shares its flag, so the property is written
     * directly once either method has seen NoSuchMethodError.
     */
    open fun setViewAlpha(view: View, alpha: Float) {
        if (useAlphaApi) {
            try {
                ViewAlphaCompat.setAlpha(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                useAlphaApi = false
            }
        }
        view.alpha = alpha
    }

    /**
     * The visibility argument is OR'ed in unchanged after the old bits are cleared, so only values
     * inside that mask leave other flags intact. For example, flags 0x405 with visibility 8 become
     * 0x409. If the field is absent, or access fails with IllegalAccessException, the view is left
     * unchanged.
     */
    open fun setViewVisibility(view: View, visibility: Int) {
        if (!viewFlagsFieldLookedUp) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            viewFlagsFieldLookedUp = true
        }
        viewFlagsField?.let { field ->
            try {
                val oldFlags = field.getInt(view)
                // Replace the visibility bits (mask 0xC) of mViewFlags
                field.setInt(view, (oldFlags and 12.inv()) or visibility)
            } catch (ignored: IllegalAccessException) {
            }
        }
    }
}
