/*
 * Collects unrelated helpers under one abstract class. The instance part checks a decoder buffer
 * and then hands it to a subclass, and it declares offset, drag and margin hooks for subclasses to
 * supply. The companion object holds standalone functions for locales, feature lookup, turning a
 * URI into a File, XML namespace lookup, elevation overlays, ASCII case handling, packed int
 * pairs, sRGB colour blending, bitmap decoding with EXIF rotation, precondition checks, span
 * replacement, reveal animation and a composable screen. The helpers share no state. Some call
 * each other: getFileFromUri uses getDataColumn, interpolateColor uses the sRGB conversions, and
 * refreshElevationOffset uses updateElevationOffset.
 */
package app.network

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.LocaleList
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import app.baseview.ScreenLayout
import app.checks.Checks
import app.decoding.DecoderInput
import app.errorcontext.ErrorContext
import app.errorsupport.UnsupportedExceptionError
import app.errortypes.ContextException
import app.errortypes.ContextStateException
import app.exif.ExifReader
import app.features.Feature
import app.features.FeatureDefinition
import app.features.FeatureRegistry
import app.features.StartupFeature
import app.formatting.AlternativesNode
import app.formatting.FormatNode
import app.formatting.IgnoredNode
import app.formatting.LeafNode
import app.formatting.OptionalNode
import app.formatting.SequenceNode
import app.formatting.WrapperNode
import app.geometry.PackedSize
import app.locales.AppLocaleList
import app.locales.PlatformLocaleList
import app.mathutil.Interpolation
import app.media.DecodeResult
import app.media.MediaDecodeException
import app.lorbera.coroutines.LorbeRaContent
import app.lorbera.LorbeRaViewModel
import app.reveal.RevealEvaluator
import app.reveal.RevealInfo
import app.reveal.RevealProperty
import app.reveal.RevealTarget
import app.selectlocal.AppViewModel
import app.selectremote.CloudManagerViewModel
import app.shape.AlternateStrategy
import app.shape.DefaultStrategy
import app.shape.ElevatedShapeDrawable
import app.shapebase.ShapeStrategy
import app.storage.DataUpdater
import app.storage.UpdateStep
import app.theme.LocalValue
import app.xmldescriptor.ElementDescriptor
import app.xmldomimpl.AttributeImpl
import app.xmldomimpl.AttributeMapImpl
import app.xmlpolicy.NamingPolicy
import com.google.android.gms.internal.mlkit_vision_text_common.zzsb
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet
import javax.xml.namespace.QName
import nl.adaptivity.xmlutil.dom2.Element
import nl.adaptivity.xmlutil.dom2.Node

abstract class MiscUtils {

    /**
     * Entry point for decoding. input.data must be non-null, or the !! throws a
     * NullPointerException. The buffer must sit at position 0 and be backed by an array that
     * starts at offset 0. Any other buffer goes to Checks.checkArgument as false, and only a
     * buffer that passes reaches the abstract decode(input, buffer).
     */
    fun decode(input: DecoderInput): DecodeResult {
        val buffer = input.data!!
        Checks.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return decode(input, buffer)
    }

    abstract fun getStartOffset(): Int

    abstract fun getEndOffset(): Int

    abstract fun getViewOffset(view: View): Int

    abstract fun getParentOffset(parent: CoordinatorLayout): Int

    abstract fun getRestingOffset(): Int

    abstract fun acceptsVelocity(velocity: Float): Boolean

    abstract fun isViewBeyondLimit(view: View): Boolean

    abstract fun acceptsDrag(dx: Float, dy: Float): Boolean

    abstract fun shouldSettle(view: View, velocity: Float): Boolean

    abstract fun setMargin(params: ViewGroup.MarginLayoutParams, margin: Int)

    abstract fun setMargins(params: ViewGroup.MarginLayoutParams, first: Int, second: Int)

    abstract fun getMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun offsetFraction(offset: Int): Float

    /**
     * Called by decode(input) only after its buffer checks, so an implementation can read
     * buffer.array() from index 0.
     */
    abstract fun decode(input: DecoderInput, buffer: ByteBuffer): DecodeResult

    abstract fun getOppositeMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun getMinOffset(): Int

    abstract fun getMaxOffset(): Int

    companion object {

        /**
         * From API N onward, the LocaleList obtained through k_2.f is wrapped in
         * PlatformLocaleList. Older releases have only the single configuration.locale, so the
         * list is built from that one locale.
         */
        @JvmStatic
        fun getLocales(configuration: Configuration): AppLocaleList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locales: LocaleList = androidx.core.view.k_2.f(configuration)
            AppLocaleList(PlatformLocaleList(locales))
        } else {
            AppLocaleList.forLocale(configuration.locale)
        }

        /**
         * Looks up features by exact, case-sensitive name in Feature.ALL. An unknown name throws a
         * RuntimeException instead of returning false. If several definitions share the name, one
         * that the platform or the library supports is enough to return true.
         */
        @JvmStatic
        fun isFeatureSupported(featureName: String): Boolean {
            // reads the registry so its static state is set up
            val startupFeature: StartupFeature = FeatureRegistry.startupFeature
            val features: Collection<FeatureDefinition> = Collections.unmodifiableSet(Feature.ALL)
            val matching = HashSet<FeatureDefinition>()
            for (feature in features) {
                if ((feature as Feature).name == featureName) {
                    matching.add(feature)
                }
            }
            if (matching.isEmpty()) {
                throw RuntimeException("Unknown feature $featureName")
            }
            for (feature in matching) {
                val known = feature as Feature
                if (known.isSupportedByPlatform() || known.isSupportedByLibrary()) {
                    return true
                }
            }
            return false
        }

        /**
         * Returns a new exception of the same kind as the argument, built from cls and str. Any
         * type other than ContextException or ContextStateException throws
         * UnsupportedExceptionError instead of returning.
         */
        @JvmStatic
        fun mapExoException(cls: ErrorContext, str: String, exception: Exception): Exception = when (exception) {
            is ContextException -> ContextException(cls, str)
            is ContextStateException -> ContextStateException(cls, str)
            else -> throw UnsupportedExceptionError()
        }

        /**
         * Resolves a content or file URI to a File. Document URIs are decoded by their authority,
         * other content URIs are queried for the DATA column, and file URIs use their path
         * directly. If no path is found, the content is copied into the cache directory. Any other
         * scheme gives null.
         */
        @JvmStatic
        fun getFileFromUri(context: Context, uri: Uri): File? {
            return when (uri.scheme) {
                ContentResolver.SCHEME_CONTENT -> {
                    val filePath = if (DocumentsContract.isDocumentUri(context, uri)) {
                        val docId = DocumentsContract.getDocumentId(uri)
                        when (uri.authority) {
                            "com.android.externalstorage.documents" -> {
                                // The document id has the form volume:relative-path. For example,
                                // "primary:DCIM/a.jpg" becomes the external storage directory plus
                                // "/DCIM/a.jpg", while "ABCD-1234:Music/x.mp3" becomes
                                // "/storage/ABCD-1234/Music/x.mp3".
                                val split = docId.split(":")
                                val type = split[0]
                                val path = split[1]
                                if (type.equals("primary", ignoreCase = true)) {
                                    Environment.getExternalStorageDirectory().toString() + "/" + path
                                } else {
                                    "/storage/$type/$path"
                                }
                            }

                            "com.android.providers.media.documents" -> {
                                val split = docId.split(":")
                                val type = split[0]
                                val path = split[1]
                                // Ids such as "image:42" pick the MediaStore table by type and
                                // query it with _id=42. An unknown type gives null, which later
                                // leads to the cache-copy fallback.
                                val contentUri = when (type) {
                                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                    else -> null
                                }

                                contentUri?.let { getDataColumn(context, it, "_id=?", arrayOf(path)) }
                            }

                            "com.android.providers.downloads.documents" -> {
                                // The whole document id is read as a number and appended to the
                                // public downloads URI. A non-numeric id gives null here.
                                val downloadUri = Uri.parse("content://downloads/public_downloads")
                                val longId = docId.toLongOrNull()
                                longId?.let {
                                    val fileUri = ContentUris.withAppendedId(downloadUri, it)
                                    getDataColumn(context, fileUri, null, null)
                                }
                            }

                            else -> null
                        }
                    } else if (uri.scheme.equals(ContentResolver.SCHEME_CONTENT, ignoreCase = true)) {
                        getDataColumn(context, uri, null, null)
                    } else if (uri.scheme.equals(ContentResolver.SCHEME_FILE, ignoreCase = true)) {
                        uri.path
                    } else {
                        null
                    }

                    // The copy gets a timestamped name, and nothing here deletes it, so the caller
                    // owns the temporary file. If openInputStream returns null, the function
                    // returns null.
                    if (filePath.isNullOrEmpty()) {
                        // No usable path: copy the content into a temporary cache file
                        context.contentResolver.openInputStream(uri)?.use { input ->
                            val fileName = "temp_${System.currentTimeMillis()}.tmp"
                            File(context.cacheDir, fileName).also { tempFile ->
                                tempFile.outputStream().use { output ->
                                    input.copyTo(output)
                                }
                            }
                        }
                    } else {
                        File(filePath)
                    }
                }

                // The !! throws if a file URI has no path.
                ContentResolver.SCHEME_FILE -> File(uri.path!!)

                else -> null
            }
        }

        // Helper function to get column data
        @JvmStatic
        fun getDataColumn(
            context: Context,
            uri: Uri,
            selection: String?,
            selectionArgs: Array<String>?
        ): String? {
            // Only the DATA column is requested. The query gives the file path that the provider
            // holds for the row, or null when there is no cursor.
            val projection = arrayOf(MediaStore.Images.ImageColumns.DATA)
            context.contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
                val index = try {
                    // getColumnIndex returns -1 for a missing column. That case, and any exception
                    // from the lookup, becomes null, so the function returns null instead of
                    // reading a bad index.
                    cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA).takeIf { it != -1 }
                } catch (e: Exception) {
                    null
                }
                // Only the first row is read. The use block closes the cursor on every path,
                // including the early return.
                if (cursor.moveToFirst() && index != null) {
                    return cursor.getString(index)
                }
            }
            return null
        }

        /**
         * Walks from the node up through parent elements and returns the value of the nearest
         * matching namespace declaration. An empty prefix matches a default xmlns attribute. Any
         * other prefix matches an xmlns:prefix attribute. The walk ends with null at the first
         * ancestor that is not an Element, such as the document node.
         */
        @JvmStatic
        fun lookupNamespaceUri(node: Node, prefix: String): String? {
            var parent: Node? = node
            while (parent != null) {
                when (parent) {
                    is Element -> {
                        val attributes = parent.attributes as AttributeMapImpl
                        val candidates = ArrayList<AttributeImpl>()
                        for (i in 0 until attributes.size()) {
                            val attr = attributes.item(i) as AttributeImpl
                            if ((prefix == "" && attr.delegate.localName == "xmlns")
                                || (attr.delegate.prefix == "xmlns" && attr.delegate.localName == prefix)
                            ) {
                                candidates.add(attr)
                            }
                        }
                        // If one element has several matching attributes, the first in attribute
                        // order wins.
                        val candidate = candidates.firstOrNull()?.value

                        candidate?.let {
                            return it
                        }

                        parent = parent.parentNode
                    }

                    else -> return null

                }
            }
            return null
        }

        /**
         * Finds a prefix bound to the namespace, searching from the element outward. It returns ""
         * for a default-namespace declaration and null if no ancestor element binds the namespace.
         * visitedQnames collects the prefixes already seen in inner scopes, so an outer binding is
         * skipped when an inner element redeclares the same prefix. The set is changed in place
         * across the recursion, so each lookup needs a fresh set.
         */
        @JvmStatic
        fun lookupPrefix(
            parent: Element,
            namespace: String,
            visitedQnames: LinkedHashSet<String>
        ): String? {
            val attributes = parent.attributes as AttributeMapImpl
            for (i in 0 until attributes.delegate.length) {
                val attr = attributes.item(i) as AttributeImpl
                // For example, the inner element has xmlns:a="urn:x" and the outer has
                // xmlns:a="urn:y" xmlns:b="urn:y". Looking up urn:y records a at the inner level.
                // At the outer level a is skipped as shadowed, and b is returned.
                if (attr.delegate.prefix == "xmlns") {
                    if ((attr.value == namespace) && !visitedQnames.contains(attr.delegate.localName)) {
                        return attr.delegate.localName
                    } else {
                        visitedQnames.add(attr.delegate.localName ?: attr.name)
                    }
                } else if (attr.delegate.prefix.isNullOrBlank() && attr.delegate.localName == "xmlns") {
                    if ((attr.value == namespace) && !visitedQnames.contains("")) {
                        return ""
                    } else {
                        visitedQnames.add("")
                    }
                }
            }

            // The search moves up one element at a time. It stops at the first parent that is not
            // an Element.
            val grandParent = parent.parentNode

            return if (grandParent is Element) {
                lookupPrefix(grandParent, namespace, visitedQnames)
            } else {
                null
            }
        }

        /**
         * Changes the elevation only when the background is an ElevatedShapeDrawable. Any other
         * background is left alone.
         */
        @JvmStatic
        fun setBackgroundElevation(view: ViewGroup, elevation: Float) {
            val bg = view.background
            if (bg is ElevatedShapeDrawable) {
                bg.setElevation(elevation)
            }
        }

        /**
         * Adds up the elevation of every View ancestor, stopping at the first parent that is not a
         * View. The sum is stored as parentElevation on the drawable's state. This is done only
         * when the state's overlay exists and is enabled.
         */
        @JvmStatic
        fun updateElevationOffset(view: View, background: ElevatedShapeDrawable) {
            val bb = background.state.overlay
            if (bb?.enabled == true) {
                var elevationToSet = 0f
                var ancestor = view.parent
                while (ancestor is View) {
                    elevationToSet += ViewCompat.getElevation(ancestor)
                    ancestor = ancestor.parent
                }
                // updateElevation runs only when the summed value differs from the stored one.
                // Repeated calls with an unchanged hierarchy therefore do nothing.
                if (background.state.parentElevation != elevationToSet) {
                    background.state.parentElevation = elevationToSet
                    background.updateElevation()
                }
            }
        }

        /**
         * Has the same type guard as setBackgroundElevation. Other backgrounds are ignored.
         */
        @JvmStatic
        fun refreshElevationOffset(view: ViewGroup) {
            val background = view.background
            if (background is ElevatedShapeDrawable) {
                updateElevationOffset(view, background)
            }
        }

        /**
         * Lowercases only A to Z. Other characters, including non-ASCII letters, are kept. A
         * string with no upper-case ASCII letter is returned as the same instance, with no copy.
         */
        @JvmStatic
        fun toLowerCaseAscii(s: String): String {
            val length = s.length
            for (i in s.indices) {
                val c = s[i]
                if ((c in 'A'..'Z')) {
                    val chars = s.toCharArray()
                    // flip the case bit of every remaining upper-case letter
                    for (j in i until length) {
                        val ch = chars[j]
                        if (ch in 'A'..'Z') {
                            // Upper and lower case ASCII letters differ only in bit 0x20. For
                            // example, 'A' (0x41) xor 0x20 gives 'a' (0x61).
                            chars[j] = (ch.code xor 0x20).toChar()
                        }
                    }
                    return String(chars)
                }
            }
            return s
        }

        /**
         * Reverses packIntPair. The high 32 bits are the first number and the low 32 bits the
         * second. For example, 0x0000000300000004 gives "3x4".
         */
        @JvmStatic
        fun toSizeString(size: Long): String {
            // reads PackedSize so its static state is set up
            PackedSize.DEFAULT
            val x = (size shr 32).toInt()
            val y = (size and 0xffffffffL).toInt()
            return "${x}x${y}"
        }

        /**
         * The mirror of toLowerCaseAscii for a to z. It returns the same instance when no
         * lower-case ASCII letter is present.
         */
        @JvmStatic
        fun toUpperCaseAscii(s: String): String {
            val length = s.length
            for (i in s.indices) {
                val c = s[i]
                if ((c in 'a'..'z')) {
                    val chars = s.toCharArray()
                    // flip the case bit of every remaining lower-case letter
                    for (j in i until length) {
                        val ch = chars[j]
                        if (ch in 'a'..'z') {
                            chars[j] = (ch.code xor 0x20).toChar()
                        }
                    }
                    return String(chars)
                }
            }
            return s
        }

        /**
         * The same instance, or equal characters at every index, count as equal. Strings of
         * different lengths never do.
         */
        @JvmStatic
        fun equalsIgnoreCaseAscii(string1: String, string2: String): Boolean {
            val string1Length = string1.length
            if (string1 === string2) {
                return true
            }
            if (string1Length != string2.length) {
                return false
            }
            for (i in 0 until string1Length) {
                val char1 = string1[i]
                val char2 = string2[i]
                if (char1 != char2) {
                    // differing chars only match when both are the same ASCII letter
                    val letterIndex = ((char1.code or 0x20) - 97).toChar()
                    if (letterIndex >= '\u001a' || letterIndex != ((char2.code or 0x20) - 97).toChar()) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun packIntPair(i: Int, j: Int): Long {
            // reads PackedSize so its static state is set up
            PackedSize.DEFAULT
            // The mask stops sign extension of j. Without it, j = -1 would fill the upper half as
            // well. With it, packIntPair(3, -1) keeps 3 in the high word and 0xFFFFFFFF in the low
            // word.
            return (j.toLong() and 0xffffffffL) or (i.toLong() shl 32)
        }

        /**
         * The standard sRGB decoding curve for a channel in 0..1. It is linear below the 0.04045
         * threshold and a 2.4 power curve above it.
         */
        @JvmStatic
        fun sRGBtoLinear(c: Float): Float {
            return if (c <= 0.04045f) {
                c / 12.92f
            } else {
                Math.pow(((c + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
            }
        }

        /**
         * The inverse of sRGBtoLinear. It is linear below 0.0031308 and uses the 1/2.4 power with
         * a 1.055 scale and 0.055 offset above it.
         */
        @JvmStatic
        fun linearToSrgb(c: Float): Float {
            return if (c <= 0.0031308f) {
                c * 12.92f
            } else {
                (1.0549999475479126 * Math.pow(
                    c.toDouble(),
                    0.4166666567325592
                ) - 0.054999999701976776).toFloat()
            }
        }

        /**
         * Collects the view model's UI state and renders LorbeRaContent inside a ScreenLayout. The
         * layout's title comes from the resource of the current clickMenuType.
         */
        @JvmStatic
        @Composable
        fun LorbeRaScreen(
            viewModel: LorbeRaViewModel,
            selectLocalViewModel: AppViewModel,
            selectRemoteViewModel: CloudManagerViewModel
        ) {
            val uiState by viewModel.uiState.collectAsState()
            val theme = MaterialTheme.colorScheme
            val customColors = LocalValue.current

            val pages = uiState.availablePages
            // If initPage is not among the available pages, indexOf gives -1, and the pager starts
            // at page 0 instead.
            val initialPage = pages.indexOf(uiState.initPage).takeIf { it >= 0 } ?: 0
            // The page-count lambda reads pages.size, so the pager follows the size of the current
            // page list.
            val pagerState = rememberPagerState(initialPage = initialPage) { pages.size }
            val selectionScope = rememberCoroutineScope()
            ScreenLayout(
                title = stringResource(uiState.clickMenuType.selectTitleRes)
            ) { staticPadding ->
                LorbeRaContent(
                    viewModel,
                    pagerState,
                    customColors,
                    uiState,
                    theme,
                    pages,
                    selectionScope,
                    selectLocalViewModel,
                    selectRemoteViewModel
                )
            }
        }

        /**
         * Runs the steps in list order inside a single updater.update call, each step receiving
         * the previous step's output. Steps may add suspend clean-up actions to the shared list.
         * These run only after update returns. If update throws, none of them run.
         */
        @JvmStatic
        suspend fun <T> runUpdatesWithCleanup(steps: List<UpdateStep<T>>, updater: DataUpdater<T>) {
            val cleanUps = ArrayList<suspend () -> Unit>()
            updater.update { data ->
                var current = data
                for (step in steps) {
                    current = step.migrate(current, cleanUps)
                }
                current
            }
            // run every clean-up, keeping the first failure and suppressing the rest
            var cleanUpFailure: Throwable? = null
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    if (cleanUpFailure == null) {
                        cleanUpFailure = e
                    } else {
                        cleanUpFailure.addSuppressed(e)
                    }
                }
            }
            // If any clean-up failed, the first failure is thrown with the later failures attached
            // as suppressed exceptions, after every clean-up has been tried.
            cleanUpFailure?.let { throw it }
        }

        /**
         * Codes 1 to 8 each map to one constant. Any other value, including 0 and negative
         * numbers, gives TYPE_UNKNOWN.
         */
        @JvmStatic
        fun getScriptForCode(code: Int): zzsb {

            return when (code) {
                1 -> zzsb.LATIN
                2 -> zzsb.LATIN_AND_CHINESE
                3 -> zzsb.LATIN_AND_DEVANAGARI
                4 -> zzsb.LATIN_AND_JAPANESE
                5 -> zzsb.LATIN_AND_KOREAN
                6 -> zzsb.CREDIT_CARD
                7 -> zzsb.DOCUMENT
                8 -> zzsb.PIXEL_AI
                else -> zzsb.TYPE_UNKNOWN
            }
        }

        /**
         * A QName set explicitly on the use site's declared name wins. Otherwise the naming policy
         * resolves one from the declared name and the type's serial name.
         */
        @JvmStatic
        fun getQName(serial: NamingPolicy, descriptor: ElementDescriptor): QName =
            descriptor.useSite.declaredName.qName
                ?: serial.resolveName(descriptor.useSite.declaredName, descriptor.typeInfo.serialName())

        /**
         * Throws IllegalArgumentException with the given message when the expression is false.
         */
        @JvmStatic
        fun checkArgument(expression: Boolean, errorMessage: String) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        @JvmStatic
        fun checkState(expression: Boolean, errorMessage: String) {
            if (!expression) {
                throw IllegalStateException(errorMessage)
            }
        }

        /**
         * Zero passes. Only negative values throw, and the exception carries no message.
         */
        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        /**
         * The message is used as given. No template arguments are filled in.
         */
        @JvmStatic
        fun checkNotNull(
            reference: Any?,
            errorMessageTemplate: String,
        ) {
            if (reference == null) {
                throw NullPointerException(errorMessageTemplate)
            }
        }

        /**
         * Appends leaf values to list in depth-first, left-to-right order. For example, a sequence
         * of leaf 1, an optional around leaf 2, and an ignored node gives [1, 2]. Ignored nodes
         * and node types not listed here add nothing.
         */
        @JvmStatic
        fun collectLeafValues(list: MutableList<Any?>, brick: FormatNode) {
            when (brick) {
                is LeafNode -> {
                    list.add(brick.value)
                }
                is SequenceNode -> {
                    brick.children.forEach { collectLeafValues(list, it) }
                }
                is IgnoredNode -> {} // nothing to collect
                is WrapperNode -> {
                    collectLeafValues(list, brick.inner)
                }
                is AlternativesNode -> {
                    // The main branch's leaves come before those of every alternative, in the
                    // alternatives' own order.
                    collectLeafValues(list, brick.main)
                    brick.alternatives.forEach { collectLeafValues(list, it) }
                }
                is OptionalNode -> {
                    collectLeafValues(list, brick.content)
                }
                else -> {}
            }
        }

        /**
         * Sets span over start..end as exclusive-exclusive after removing spans of the same class
         * with exactly that range and flag. Spans of that class with other ranges or flags are
         * kept, so repeated calls do not pile up identical spans.
         */
        @JvmStatic
        fun setSpanReplacing(
            builder: SpannableStringBuilder,
            span: Any,
            start: Int,
            end: Int
        ) {
            // getSpans returns every overlapping span of the class. The exact start, end and flag
            // test limits removal to true duplicates.
            builder.getSpans(start, end, span::class.java).forEach { existingSpan ->
                if (builder.getSpanStart(existingSpan) == start && builder.getSpanEnd(existingSpan) == end && builder.getSpanFlags(existingSpan) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) {
                    builder.removeSpan(existingSpan)
                }
            }
            builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        /**
         * Id 1 selects AlternateStrategy. Id 0 and every other value fall back to DefaultStrategy.
         */
        @JvmStatic
        fun createStrategy(strategyId: Int): ShapeStrategy {
            return when(strategyId) {
                0 -> DefaultStrategy()
                1 -> AlternateStrategy()
                else -> DefaultStrategy()
            }
        }

        /**
         * Plays two animators together. One moves the target's RevealInfo to the given centre and
         * radius, and the other is a platform circular reveal. target must be a View, or the cast
         * throws a ClassCastException.
         */
        @JvmStatic
        fun createRevealAnimator(target: RevealTarget, x: Float, y: Float, radius: Float): AnimatorSet {
            val revealAnim = ObjectAnimator.ofObject(
                target,
                RevealProperty.PROPERTY,
                RevealEvaluator.EVALUATOR,
                RevealInfo(x, y, radius)
            )
            // The circular reveal starts from the radius of the target's current RevealInfo. A
            // missing RevealInfo throws IllegalStateException before that animator is built.
            val checkNotNull = target.revealInfo ?: throw IllegalStateException(
                "Caller must set a non-null RevealInfo before calling this."
            )
            val circularRevealAnim: Animator =
                ViewAnimationUtils.createCircularReveal(
                    target as View,
                    x.toInt(),
                    y.toInt(),
                    checkNotNull.radius,
                    radius
                )
            val set = AnimatorSet()
            set.playTogether(revealAnim, circularRevealAnim)
            return set
        }

        /**
         * Decodes the first length bytes of imageData, downsampling when maxPixelCount is not -1.
         * It then applies the rotation given by the EXIF orientation. A failed decode throws a
         * MediaDecodeException.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun decodeSampledBitmap(length: Int, maxPixelCount: Int, imageData: ByteArray): Bitmap {
            val opts: BitmapFactory.Options? =
                if (maxPixelCount != -1) {
                    BitmapFactory.Options().apply {
                        this.inJustDecodeBounds = true
                        BitmapFactory.decodeByteArray(imageData, 0, length, this)
                        // The first pass reads only the bounds. The sample size doubles while the
                        // longer side is still above the limit. For example, with 4000x3000 and a
                        // limit of 1000, the side goes 4000, 2000, 1000 and the result is
                        // inSampleSize 4.
                        var minPixelCount: Int = Math.max(this.outWidth, this.outHeight)
                        this.inJustDecodeBounds = false
                        this.inSampleSize = 1
                        while (maxPixelCount < minPixelCount) {
                            minPixelCount /= 2
                            this.inSampleSize *= 2
                        }
                    }
                } else {
                    null
                }
            val result: Bitmap? = BitmapFactory.decodeByteArray(imageData, 0, length, opts)
            if (opts != null) {
                // Resets the sample size on the options object after the real decode.
                opts.inSampleSize = 1
            }
            if (result == null) {
                throw MediaDecodeException.create("Could not decode image data", IllegalStateException())
            }
            val exif: ExifReader =
                ByteArrayInputStream(imageData).use {
                    ExifReader(it)
                }
            val orientation: Int = exif.readOrientation(1)
            // Only the rotation part of the EXIF orientation is used: 6 and 7 give 90, 3 and 4
            // give 180, 5 and 8 give 270. Any other value, including the default of 1, gives no
            // rotation, and the decoded bitmap is returned as is.
            val rotationDegrees: Int =
                when (orientation) {
                    6, 7 -> 90
                    1, 2 -> 0
                    3, 4 -> 180
                    5, 8 -> 270
                    else -> 0
                }
            if (rotationDegrees != 0) {
                val rotated =
                    result.run {
                        val matrix = Matrix()
                        matrix.postRotate(rotationDegrees.toFloat())
                        // Builds a new rotated copy of the whole bitmap with the matrix. Filtering
                        // is turned off.
                        Bitmap.createBitmap(this, 0, 0, width, height, matrix, false)
                    }
                return rotated
            }
            return result
        }

        /**
         * Blends two ARGB colours at the given fraction. Colour channels are mixed in linear
         * light, while alpha is only scaled to 0..1 and never linearized.
         */
        @JvmStatic
        fun interpolateColor(
            @FloatRange(from = 0.0, to = 1.0) fraction: Float,
            @ColorInt startColor: Int,
            @ColorInt endColor: Int
        ): Int {
            // Equal colours, and fractions at or beyond the ends of 0..1, return an endpoint
            // exactly, with no round trip through the float conversions.
            if (startColor == endColor) {
                return startColor
            }

            if (fraction <= 0f) {
                return startColor
            } else if (fraction >= 1f) {
                return endColor
            }

            // Each channel is scaled from 0..255 to 0..1 before conversion. For example, a red
            // value of 255 becomes 1.0, which stays 1.0 in linear space.
            val startAlpha = (Color.alpha(startColor) / 255.0f)
            val startRed: Float = sRGBtoLinear(Color.red(startColor) / 255.0f)
            val startGreen: Float = sRGBtoLinear(Color.green(startColor) / 255.0f)
            val startBlue: Float = sRGBtoLinear(Color.blue(startColor) / 255.0f)
            val endAlpha: Float = Color.alpha(endColor) / 255.0f
            val endRed: Float = sRGBtoLinear(Color.red(endColor) / 255.0f)
            val endGreen: Float = sRGBtoLinear(Color.green(endColor) / 255.0f)
            val endBlue: Float = sRGBtoLinear(Color.blue(endColor) / 255.0f)

            // Fractionally interpolate in linear space.
            val alpha = Interpolation.blend(endAlpha, startAlpha, fraction, startAlpha)
            val red = Interpolation.blend(endRed, startRed, fraction, startRed)
            val green = Interpolation.blend(endGreen, startGreen, fraction, startGreen)
            val blue = Interpolation.blend(endBlue, startBlue, fraction, startBlue)

            // Convert back to sRGB and compose the colors.
            val redInt: Int = Math.round(linearToSrgb(red) * 255.0f)
            val greenInt: Int = Math.round(linearToSrgb(green) * 255.0f)
            val blueInt: Int = Math.round(linearToSrgb(blue) * 255.0f)
            val alphaInt: Int = Math.round(alpha * 255.0f)
            // Packs the channels as ARGB. For example, alpha 255 and red 128 with zero green and
            // blue give 0xFF800000 as an Int.
            return alphaInt shl 24 or (redInt shl 16) or (greenInt shl 8) or blueInt
        }

        /**
         * Creates a k_2 and an n_2 and links them through fields c, b and a, in that order. Then
         * it passes the k_2 to pendingFuture.d.
         */
        @JvmStatic
        fun <V : Any?> getFuture(
            pendingFuture: androidx.concurrent.futures.l_2<V>
        ): androidx.concurrent.futures.n_2<V> {
            val completer = androidx.concurrent.futures.k_2<V>()
            completer.c = androidx.concurrent.futures.p_2<V>()
            val parallelReturn = androidx.concurrent.futures.n_2<V>(completer)
            completer.b = parallelReturn
            val scopeTag = pendingFuture.javaClass
            completer.a = scopeTag
            // Field a starts as pendingFuture's class. It is replaced by d's return value only
            // when that value is non-null.
            try {
                val cleanupResult = pendingFuture.d(completer)
                if ((cleanupResult != null)) {
                    completer.a = cleanupResult
                }
            }
            catch (e: Exception) {
                // An exception from d is passed to parallelReturn.b.setException instead of being
                // thrown, and the same n_2 is still returned.
                parallelReturn.b.setException(e)
            }
            return parallelReturn
        }
    }
}
