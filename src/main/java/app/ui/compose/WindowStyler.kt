/*
 * Provides a base window-styling class whose open hooks for system bars, window setup and keyboard
 * visibility do nothing by default, plus a companion object of unrelated static helpers. The
 * helpers build pending download records from cached directory data, order IndexedValue graph
 * nodes with BEFORE/AFTER placements and walk them, and do small math, string and formatting work.
 * They also host several Compose screens and dialogs that take their colors from
 * CompositionLocals.LocalAppColors. collectDescendants and visitNode take their visited state from
 * the caller, so one array can be shared across several walks.
 */
package app.ui.compose

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.channel.members.CallbackDispatcher2
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.DownloadStatus
import com.cloud.sophon.android.models.enums.LocalAvatarType
import com.cloud.sophon.android.models.requests.dto.AddToDownloadItemDto
import dom.DomAdapters
import app.database.DownloadRecordEntity
import app.h5.state.MainH5ScreenContent
import app.h5.state.WebViewModel
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import items.ItemSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import app.baseview.ScreenLayout
import modules.AttachedModule
import app.common.IndexedValue
import ordering.OrderConstraint
import ordering.OrderPlacement
import app.common.XmlName
import org.w3c.dom.Attr
import org.w3c.dom.Node
import output.ElementKind
import datastore.EmptyMigrations
import datastore.LazyDataStoreProperty
import app.download.DirectoryCache
import app.download.downloadPath
import app.download.UserRepository
import app.download.UserStorageManager
import scheduling.ModuleConfig
import app.schedule.ScheduleAttacher
import app.sheet.SpaceNotEnoughSheet
import app.theme.CompositionLocals
import app.core.base.CommonUtils
import verification.VerificationCodeContent
import app.verification.VerificationViewModel
import xml.XmlAttribute
import java.util.UUID
import kotlin.math.hypot

/**
 * Every hook has an empty body, so a subclass overrides only the ones it needs, and calling an
 * unoverridden hook has no effect.
 */
abstract class WindowStyler {
    /**
     * Receives both the previous and the new bar style so an override can compare them, together
     * with the window, a view and the dark-theme and dynamic-color flags.
     */
    open fun applySystemBarStyle(
        oldState: SystemBarStyle,
        newState: SystemBarStyle,
        window: Window,
        view: View,
        isDark: Boolean,
        supportsDynamicColor: Boolean,
    ) {}

    open fun setupWindow(window: Window) {}

    open fun onKeyboardVisibilityChanged(visible: Boolean) {}

    open fun hideSystemBars() {}

    open fun setStatusBarColor(color: Int) {}

    open fun setLightStatusBars(useLight: Boolean) {}

    open fun restoreBars() {}

    companion object {
        /**
         * Exposed to Java as a plain static field, and it stays null until some caller assigns it.
         */
        @JvmField
        var enabledFlag: Boolean? = null

        /**
         * Always throws, so a caller can use it as the failure branch of a field-index switch,
         * with the offending index in the message.
         */
        @JvmStatic
        fun throwUnknownFieldIndex(index: Int) {
            throw SerializationException("An unknown field for index $index")
        }

        /**
         * The receiver is cast to Attr before it is wrapped, so passing an element or text node
         * throws ClassCastException.
         */
        @JvmStatic
        fun Node.wrapAttribute(): XmlAttribute = DomAdapters.wrap(this as Attr)

        /**
         * Builds a record in PENDING state for a requested file, filling size, name and thumbnail
         * from DirectoryCache when the file id is cached there.
         */
        @JvmStatic
        fun createDownloadTask(item: AddToDownloadItemDto): DownloadRecordEntity {
            val now = System.currentTimeMillis()
            // The path is derived from the requested file name, while the stored display name
            // comes only from the cache.
            val cleanFileName = downloadPath(item.fileName)
            val cachedItem = DirectoryCache.itemsById[item.fileId]
            // An uncached file gets size 0, an empty name and a null thumbnail rather than
            // failing.
            val fileSize = cachedItem?.fileSize ?: 0L
            val finalFileName = cachedItem?.fileName ?: ""
            val thumbnailUrl = cachedItem?.fileThumbUrl

            // The UUID loses its four hyphens, leaving 32 hex characters; created and updated
            // times are both now, and the owner id is empty when no user is signed in.
            return DownloadRecordEntity(
                -1L,
                UUID.randomUUID().toString().replace("-", ""),
                UserRepository.currentUser?.userId ?: "",
                0L,
                now,
                now,
                item.fileId,
                DownloadStatus.PENDING.code,
                null,
                thumbnailUrl,
                null,
                fileSize,
                finalFileName,
                0L,
                0L,
                null,
                null,
                null,
                cleanFileName,
            )
        }

        /**
         * Depth-first preorder walk that appends each not-yet-visited successor once; the starting
         * node itself is neither added nor marked, so it only appears if some descendant leads
         * back to it.
         */
        @JvmStatic
        fun collectDescendants(index: IndexedValue, visited: BooleanArray, result: ArrayList<IndexedValue>) {
            for (j in index.successors) {
                if (!visited[j.index]) {
                    result.add(j)
                    // Marking before the recursive call stops shared descendants, as in a diamond,
                    // from being added twice within the same visited array.
                    visited[j.index] = true
                    collectDescendants(j, visited, result)
                }
            }
        }

        // Returns the nodes without predecessors, after spreading BEFORE/AFTER placements through the graph
        @JvmStatic
        fun Iterable<OrderConstraint>.topologicalSort(size: Int): ArrayList<IndexedValue> {
            // A constraint whose after is -2 anchors its before node to BEFORE, one whose before
            // is -2 anchors its after node to AFTER, and any other pair becomes an edge from
            // before to after.
            val hasFirst = BooleanArray(size)
            val hasSecond = BooleanArray(size)
            val nodes = Array(size) { IndexedValue(it) }
            var hasDependencies = false
            for (relation in this) {
                if (relation.after == -2) {
                    hasFirst[relation.before] = true
                } else if (relation.before != -2) {
                    val (node, dependentNode) = nodes[relation.before] to nodes[relation.after]
                    node.addSuccessor(dependentNode)
                    dependentNode.addPredecessor(node)
                    // Plain edges skip the hasDependencies flag, so without any anchored node the
                    // placement passes below are skipped entirely.
                    continue
                } else {
                    hasSecond[relation.after] = true
                }
                hasDependencies = true
            }
            // Example with size 3, an edge 0→1 and an anchor (1, -2): node 1 starts as BEFORE, the
            // backward pass marks its predecessor 0 BEFORE, and the result holds 0 and 2 because
            // only node 1 has a predecessor.
            if (hasDependencies) {
                for (i in 0 until size) {
                    if (hasFirst[i]) {
                        // A node anchored both ways gets BEFORE here, because the first flag is
                        // checked first.
                        nodes[i].placement = OrderPlacement.BEFORE
                    } else if (hasSecond[i]) {
                        nodes[i].placement = OrderPlacement.AFTER
                    }
                }
                // Breadth-first pass backwards through predecessors: whatever must precede a
                // BEFORE node is made BEFORE as well, and the hasFirst check visits each node
                // once.
                val queue = ArrayDeque(hasFirst.indices.filter { hasFirst[it] })
                while (queue.isNotEmpty()) {
                    val i = queue.removeFirst()
                    for (j in nodes[i].predecessors) {
                        if (!hasFirst[j.index]) {
                            hasFirst[j.index] = true
                            j.placement = OrderPlacement.BEFORE
                            queue.add(j.index)
                        }
                    }
                }
                // Forward pass through successors for AFTER; it runs second and checks only
                // hasSecond, so a node it reaches is set to AFTER even if the backward pass had
                // set it to BEFORE.
                val queue2 = ArrayDeque(hasSecond.indices.filter { hasSecond[it] })
                while (queue2.isNotEmpty()) {
                    val i = queue2.removeFirst()
                    for (j in nodes[i].successors) {
                        if (!hasSecond[j.index]) {
                            hasSecond[j.index] = true
                            j.placement = OrderPlacement.AFTER
                            queue2.add(j.index)
                        }
                    }
                }
            }

            // Despite the name this is the returned list of roots, in index order, not a work
            // queue.
            val queue = ArrayList<IndexedValue>()
            for (node in nodes) {
                if (node.predecessors.isEmpty()) {
                    queue += node
                }
            }
            return queue
        }

        /**
         * Returns the largest index among the node and everything reachable through successors,
         * for example 7 for node 2 with successors 5 and 7; the recursion keeps no visited set.
         */
        @JvmStatic
        fun computeDepth(index: IndexedValue): Int {
            var maxIndex = index.index
            for (j in index.successors) {
                val d = computeDepth(j)
                if (d > maxIndex) maxIndex = d
            }
            return maxIndex
        }

        /**
         * Preorder walk that sorts reachable nodes into attribute nodes and all other nodes, using
         * nodesByIndex both as the result table and as the visited check.
         */
        @JvmStatic
        fun visitNode(
            nodesByIndex: Array<IndexedValue?>,
            names: List<XmlName>,
            attributesChildren: ArrayList<IndexedValue>,
            elementsChildren: ArrayList<IndexedValue>,
            node: IndexedValue,
        ) {
            val idx = node.index
            // A node already placed is skipped along with its subtree, so each index lands in
            // exactly one of the two lists.
            if (nodesByIndex[idx] != null) return
            when (names[idx].kind()) {
                ElementKind.ATTRIBUTE -> attributesChildren.add(node)
                else -> elementsChildren.add(node)
            }
            nodesByIndex[idx] = node
            for (child in node.successors) {
                visitNode(nodesByIndex, names, attributesChildren, elementsChildren, child)
            }
        }

        /**
         * Writes at error level under the fixed tag, with the exception's stack trace attached.
         */
        @JvmStatic
        fun logOmidError(msg: String, t: Exception) {
            Log.e("OMIDLIB", msg, t)
        }

        /**
         * Puts a in the high 32 bits and b in the low 32; masking b stops a negative b from
         * sign-filling the high half, so packLongs(1, -1) is 0x1FFFFFFFF.
         */
        @JvmStatic
        fun packLongs(a: Int, b: Int): Long =
            a.toLong() shl 32 or (b.toLong() and 0xFFFFFFFF)

        /**
         * Plain case-sensitive substring test that is false for an empty list and true whenever
         * the list holds an empty string.
         */
        @JvmStatic
        fun String.containsAnyWord(words: List<String>): Boolean =
            words.any { word -> contains(word) }

        /**
         * Alternates characters from s and t starting with s, so s must be as long as t or one
         * character longer; interleave("abc", "xy") gives "axbyc".
         */
        @JvmStatic
        fun interleave(s: String, t: String): String {
            val diff = s.length - t.length
            if (diff !in 0..1) {
                throw IllegalArgumentException("Invalid input received")
            }
            // Sizing the builder to the combined length avoids regrowth while appending.
            return buildString(s.length + t.length) {
                s.indices.forEach { appendErrIndex ->
                    append(s[appendErrIndex])
                    if (t.length > appendErrIndex) {
                        append(t[appendErrIndex])
                    }
                }
            }
        }

        /**
         * Formats the span as a tuple with its size made human-readable by
         * CommonUtils.toSizeString.
         */
        @JvmStatic
        fun ItemSpan.describeItem(): String =
            "($kind,${CommonUtils.toSizeString(size)},$value,$start,$end)"

        /**
         * Identity hash in hex plus size and pixel config, e.g. Bitmap@1f(100x50,ARGB_8888), to
         * tell bitmap instances apart in logs.
         */
        @JvmStatic
        fun Bitmap.describeBitmap(): String =
            "Bitmap@${hashCode().toString(16)}(${width}x${height},$config)"

        /**
         * Euclidean distance computed in double by hypot and narrowed back to float.
         */
        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float =
            hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()

        /**
         * Returns the distance from the point to the farthest screen corner; for a point at (10,
         * 10) on a 100×200 screen that is the bottom-right corner, about 212.4.
         */
        @JvmStatic
        fun maxCornerDistance(px: Float, py: Float, screenW: Float, screenH: Float): Float {
            val d1 = distance(px, py, 0f, 0f)
            val d2 = distance(px, py, screenW, 0f)
            val d3 = distance(px, py, screenW, screenH)
            val d4 = distance(px, py, 0f, screenH)
            // On ties the chain falls through to a later corner, but the value returned still
            // equals the maximum.
            return if (d1 > d2 && d1 > d3 && d1 > d4) {
                d1
            } else if (d2 > d3 && d2 > d4) {
                d2
            } else if (d3 > d4) {
                d3
            } else {
                d4
            }
        }

        /**
         * Registers a back-press callback for as long as this call stays in composition, scoped to
         * the current lifecycle owner.
         */
        @JvmStatic
        @Composable
        fun BackHandler(
            enabled: Boolean = true,
            onBack: () -> Unit,
        ) {
            // The callback reads the newest onBack through this state, so a changed lambda takes
            // effect without registering again.
            val currentOnBack by rememberUpdatedState(onBack)
            val backCallback =
                remember {
                    object : OnBackPressedCallback(enabled) {
                        override fun handleOnBackPressed() {
                            currentOnBack.invoke()
                        }
                    }
                }

            // Runs after every successful recomposition, keeping the callback's enabled flag in
            // line with the parameter.
            SideEffect { backCallback.isEnabled = enabled }

            // Fails with an error when no dispatcher owner is provided, instead of silently
            // ignoring back presses.
            val backDispatcher = (
                LocalOnBackPressedDispatcherOwner.current
                    ?: error("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
            ).onBackPressedDispatcher
            val lifecycleOwner = LocalLifecycleOwner.current

            // Re-registers when the lifecycle owner or dispatcher changes and removes the callback
            // when the effect leaves composition, so no stale callback stays registered.
            DisposableEffect(lifecycleOwner, backDispatcher) {
                backDispatcher.addCallback(lifecycleOwner, backCallback)
                onDispose { backCallback.remove() }
            }
        }

        /**
         * Shows a modal sheet with the user's used and total storage when enabled turns true.
         */
        @JvmStatic
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun SpaceIsNotEnoughDialog(
            enabled: Boolean,
            onDismissRequest: () -> Unit,
            onGoClick: () -> Unit,
        ) {
            val c = CompositionLocals.LocalAppColors.current
            // The same conversion runs twice for the two strings, and either one becomes empty
            // when the conversion yields null.
            val usedSpace =
                UserDto.Companion.fromEntity(
                    UserRepository.currentUser,
                    UserStorageManager.cachedEntity,
                )?.formattedStorageUsed ?: ""
            val totalSpace =
                UserDto.Companion.fromEntity(
                    UserRepository.currentUser,
                    UserStorageManager.cachedEntity,
                )?.formattedStorageTotal ?: ""

            val scope = rememberCoroutineScope()
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // Keyed on enabled, so the sheet is shown on each change to true; turning it false
            // does not hide the sheet.
            LaunchedEffect(enabled) {
                if (enabled) {
                    sheetState.show()
                }
            }
            // The sheet is composed only while its state is visible, so it stays absent until
            // show() has started.
            if (sheetState.isVisible) {
                ModalBottomSheet(
                    onDismissRequest = {
                        scope.launch { sheetState.hide() }
                        onDismissRequest.invoke()
                    },
                    sheetState = sheetState,
                    containerColor = c.sheetBackground,
                    dragHandle = {},
                ) {
                    // SpaceNotEnoughSheet returns a lambda that is invoked at once with this
                    // sheet's column scope as receiver.
                    SpaceNotEnoughSheet(
                        c,
                        onDismissRequest,
                        onGoClick,
                        usedSpace,
                        totalSpace,
                    )(this)
                }
            }
        }

        /**
         * Composes nothing while show is false; when shown, a back press or an outside tap goes to
         * onCancel just like the cancel button.
         */
        @JvmStatic
        @Composable
        fun CustomDialog(
            show: Boolean,
            title: String,
            message: String,
            cancelText: String?,
            cancelDurationMillis: Long,
            confirmText: String?,
            onConfirm: () -> Unit,
            onCancel: () -> Unit,
        ) {
            val c = CompositionLocals.LocalAppColors.current
            if (show) {
                // Fixed 320dp width with rounded corners; the padding applied after the background
                // puts its 24dp inside the colored area.
                Dialog(onDismissRequest = { onCancel() }) {
                    Column(
                        modifier =
                            Modifier
                                .width(320.dp)
                                .background(
                                    c.dialogBackground,
                                    shape = RoundedCornerShape(14.dp),
                                ).padding(24.dp),
                    ) {
                        // Title
                        Text(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            text = title,
                            style =
                                TextStyle(
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = c.primaryText,
                                ),
                        )

                        Spacer(modifier = Modifier.height(10.dp))

                        // Message
                        Text(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            text = message,
                            style =
                                TextStyle(
                                    fontSize = 14.sp,
                                    color = c.secondaryText,
                                ),
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        // underline
                        Box(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .background(c.divider),
                        )

                        // 操作按钮
                        Row {
                            // 取消按钮
                            Box(
                                modifier =
                                    Modifier
                                        .weight(1f)
                                        .height(48.dp)
                                        .clip(RoundedCornerShape(bottomStart = 14.dp))
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null,
                                            enabled = true,
                                            onClickLabel = "",
                                            role = null,
                                            onClick = {
                                                onCancel()
                                            },
                                        ),
                                contentAlignment = Alignment.Center,
                            ) {
                                // Whole seconds come from integer division, so 5999 ms shows 5s,
                                // and a null cancelText leaves a leading space.
                                Text(
                                    text = "${cancelText.orEmpty()} ${cancelDurationMillis / 1000}s",
                                    style =
                                        TextStyle(
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Medium,
                                            color = c.cancelButtonText,
                                        ),
                                )
                            }

                            // 中间分隔线
                            Box(
                                modifier =
                                    Modifier
                                        .width(1.dp)
                                        .height(48.dp)
                                        .background(c.divider),
                            )

                            // 确认按钮
                            Box(
                                modifier =
                                    Modifier
                                        .weight(1f)
                                        .height(48.dp)
                                        .clip(RoundedCornerShape(bottomEnd = 14.dp))
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null,
                                            enabled = true,
                                            onClickLabel = "",
                                            role = null,
                                            onClick = {
                                                onConfirm()
                                            },
                                        ),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    text = confirmText ?: "",
                                    style =
                                        TextStyle(
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Medium,
                                            color = c.confirmButtonText,
                                        ),
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Throws IllegalArgumentException naming the key when the bundle lacks it.
         */
        @JvmStatic
        fun requireKey(bundle: Bundle, key: String) {
            require(bundle.containsKey(key)) { "Bundle must contain $key" }
        }

        /**
         * Every call makes a new IO scope with a SupervisorJob, so one failed child does not
         * cancel the rest; nothing here cancels that scope.
         */
        @JvmStatic
        fun createDataStoreDelegate(name: String, corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?): LazyDataStoreProperty {
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            return LazyDataStoreProperty(name, corruptionHandler, EmptyMigrations, scope)
        }

        @JvmStatic
        fun installModule(scheduler: ScheduleAttacher) {
            scheduler.attach(AttachedModule(ModuleConfig()))
        }

        /**
         * Maps the six known avatar types to icons 01 through 06, and any other value falls back
         * to the first icon.
         */
        @JvmStatic
        fun getAvatarIcon(avatarId: LocalAvatarType): Int =
            when (avatarId) {
                LocalAvatarType.AVATAR_0 -> R.drawable.icon_myself_avatar_01
                LocalAvatarType.AVATAR_1 -> R.drawable.icon_myself_avatar_02
                LocalAvatarType.AVATAR_2 -> R.drawable.icon_myself_avatar_03
                LocalAvatarType.AVATAR_3 -> R.drawable.icon_myself_avatar_04
                LocalAvatarType.AVATAR_4 -> R.drawable.icon_myself_avatar_05
                LocalAvatarType.AVATAR_5 -> R.drawable.icon_myself_avatar_06
                else -> R.drawable.icon_myself_avatar_01
            }

        @JvmStatic
        @Composable
        fun MainH5Screen(viewModel: WebViewModel) {
            // collectAsState re-subscribes the screen to the view model's state, so title and
            // content recompose on each emission.
            val uiState = viewModel.publicState.collectAsState()
            val c = CompositionLocals.LocalAppColors.current
            // The click handler is remembered per view model and state pair, so a recomposition
            // does not create a new one.
            ScreenLayout(
                title = uiState.value.title,
                onClick = remember(viewModel, uiState) { CallbackDispatcher2(20, viewModel, uiState) as () -> Unit },
                iconRes = R.drawable.icon_myself_share,
                content = {
                    MainH5ScreenContent(c, viewModel, uiState)
                },
            )
        }

        /**
         * Linear interpolation that is not clamped: fraction 0 gives start, 1 gives stop, 0.25
         * between 0 and 8 gives 2, and values outside 0..1 extrapolate.
         */
        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float =
            start * (1 - fraction) + stop * fraction

        @JvmStatic
        @Composable
        fun VerificationCodeScreen(viewModel: VerificationViewModel) {
            // The Scaffold's inner padding is passed down so the verification content can keep
            // clear of the bars it reserves.
            Scaffold { paddingValues ->
                VerificationCodeContent(viewModel = viewModel, paddingValues = paddingValues)
            }
        }
    }
}
