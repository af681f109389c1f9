/*
 * Packs many small deferred actions into one function object. The integer kind picks a branch of
 * invoke, and target and argument are cast to whatever that branch needs. Kinds 0 to 3 build child
 * codecs for a serialized type, and kind 0 compiles ordered children into a CompiledNode with an
 * output order, an optional-element marker and an order graph. Kind 4 resolves a descriptor
 * through a policy, kinds 5 to 8 forward to Ktor helpers, and the remaining kinds are UI
 * callbacks. Nothing is computed until invoke runs, and each call repeats the work.
 */
package app.common

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.util.VelocityTracker
import app.browser.BrowserWebLauncher
import channeldirectory.OnItemClick
import channeldirectory.ShowListTypeChange
import app.channel.actions.ChannelDirectoryViewModel
import codec.CodecContext
import codec.ElementKind
import codec.SerialConfig
import com.cloud.sophon.android.android.activities.channel.bean.ShortDramaListViewItem
import com.cloud.sophon.android.android.activities.channel.detail.JoinDetailChannelActivity
import com.cloud.sophon.android.android.activities.directorycompress.DirectoryCompressListActivity
import com.cloud.sophon.android.android.models.enums.BrowserIntentType
import com.cloud.sophon.android.android.models.enums.PdfToImageType
import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem
import com.cloud.sophon.android.android.models.views.DebugConfigItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.FixedSearchItem
import com.cloud.sophon.android.android.models.views.SearchTypeData
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import compress.CompressItemClick
import app.action.DirectoryCompressListViewModel
import compress.OnShowListTypeChange
import app.channel.preview2.DetailChannelBaseModel
import directorylist.DirectoryListViewModel
import directorylist.ListItemClick
import directorylist.ListShowListTypeChange
import form.FormViewModel
import form.KeyboardHidden
import ui.animation.AnimatableHolder
import graph.OrderGraph
import app.webview.TypefaceLoader
import io.ktor.client.engine.cio.CIOEngine
import io.ktor.client.engine.okhttp.a
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import move.DirectoryMoveViewModel
import app.rentafen.ItemClick
import move.MoveShowListTypeChange
import app.ui.compose.WindowStyler
import lorbera.OnDeleteClick
import lorbera.PdfItemClick
import lorbera.LorbeRaViewModel
import app.channel.preview.PreviewAudioViewModel
import app.channel.preview.SelectPreviewItemEvent
import app.lifecycle2.ServiceUtils
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * target and argument carry no static type, so a value that does not match its kind only fails
 * with a ClassCastException when invoke runs.
 */
class DispatchFunction(val kind: Int, val target: Any?, val argument: Any?) : () -> Any? {

    /**
     * Places the node in target and the codec context in argument, the layout that kind 1 reads
     * directly.
     */
    constructor(codecConfig: CodecContext, node: XmlName, kind: Int) : this(kind, node, codecConfig)

    /**
     * Returns whatever the chosen branch produces: a compiled node, a list of child codecs, a
     * single codec, or the result of a callback, which is often Unit.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val ordered = target as OrderedCodec
                // A null value means no ordering constraints were declared, which selects the
                // declaration-order path below instead of the constrained one.
                val orderConstraints = ordered.typeDescriptor.childrenOrder.value
                val codecConfig = argument as CodecContext
                val indexedDescriptor = ordered.typeDescriptor
                val indexedChildren = if (orderConstraints == null) {
                    // 无顺序约束：按声明顺序构建子编解码器
                    val elementsOptional = codecConfig.config.policy.hasOptionalOrder()
                    // With optional ordering on, the marker starts at the Int.MAX_VALUE sentinel
                    // so the first OptionalNode can claim it; otherwise it starts at -1. Example:
                    // with optional ordering, if the codecs at indices 1 and 2 are OptionalNode
                    // and neither prefers optional, the result is 1.
                    var firstOptionalIndex = if (elementsOptional) Int.MAX_VALUE else -1
                    val require = indexedDescriptor.serialDescriptor.elementsCount
                    val children = ArrayList<XmlName>(require)
                    // -3 means no child holds attributes; each attributes child overwrites it, so
                    // the last one wins.
                    var attributesIndex = -3
                    var index = 0
                    while (index < require) {
                        val baseConfig = codecConfig.config
                        // Each child gets a ParentContext bound to the config, the owning codec
                        // and its element index. The same object is passed in both context
                        // positions to serializerFor and to the factory, and again to the
                        // DeferredCodec.
                        val parentContext = ParentContext(baseConfig, ordered, index)
                        // 获取基础编解码器
                        val innerCodec =
                            codecConfig.config.policy.serializerFor(parentContext, parentContext)

                        // 提升成为自定义编解码器
                        val codec = codecConfig.config.codecFactory.create(
                            innerCodec,
                            parentContext,
                            parentContext,
                            true,
                            DeferredCodec(
                                innerCodec,
                                parentContext,
                                parentContext,
                                codecConfig,
                                true
                            )
                        )

                        if (parentContext.isAttributesChild == true) {
                            attributesIndex = index
                        }

                        // 记录第一个可选元素的序号
                        if (parentContext.preferOptional && codec is OptionalNode || (firstOptionalIndex == Int.MAX_VALUE && elementsOptional && codec is OptionalNode)) {
                            firstOptionalIndex = index
                        }

                        // Children are appended in declaration order, so a child's list position
                        // equals its element index.
                        children.add(codec)
                        ++index
                    }

                    // An unclaimed Int.MAX_VALUE sentinel becomes -1. The last two nulls leave out
                    // the output-position map and the order graph, which only the constrained path
                    // fills.
                    CompiledNode(
                        ordered,
                        children,
                        if (firstOptionalIndex == Int.MAX_VALUE) -1 else firstOptionalIndex,
                        attributesIndex,
                        null,
                        null
                    )

                } else {
                    // 有顺序约束：按拓扑顺序构建子编解码器，再计算每个子元素的输出顺序
                    val xmlNames = arrayOfNulls<XmlName>(ordered.childCount())

                    // Slots in xmlNames are indexed by element index, and updateRanges fills them
                    // as ordering nodes are visited. Every slot must be set by the end, or
                    // requireNoNulls throws.
                    val new = codecConfig.config.policy

                    val optionalHead = Ref.IntRef()
                    // Passed by reference so updateRanges can move the optional marker. It starts
                    // at Int.MAX_VALUE in optional-order mode and at -3 otherwise.
                    optionalHead.element = if (new.hasOptionalOrder()) Int.MAX_VALUE else -3

                    val concat = Ref.IntRef()
                    // Also shared by reference with updateRanges. Its final value becomes the
                    // attributes index of the compiled node, and -3 means none was set.
                    concat.element = -3

                    // For each root of the topological sort, gathers the root plus every node
                    // collectReachable adds to the list, then runs updateRanges on each of them in
                    // that order.
                    for (dm in WindowStyler.topologicalSort(
                        orderConstraints,
                        ordered.childCount()
                    )) {
                        // The flag array is sized one past WindowStyler.maxIndex(dm) and is handed
                        // to collectReachable along with the list it appends to.
                        val seen = BooleanArray(WindowStyler.maxIndex(dm) + 1)
                        val reachable = ArrayList<OrderNode>()
                        reachable.add(dm)
                        WindowStyler.collectReachable(dm, seen, reachable)
                        for (node in reachable) {
                            OrderedCodec.updateRanges(
                                node,
                                xmlNames,
                                codecConfig,
                                ordered,
                                optionalHead,
                                new,
                                concat
                            )
                        }
                    }

                    // The policy may rewrite the constraints once the built children are known. If
                    // the result r differs, the slots are cleared and the whole build runs again
                    // against r, while optionalHead and concat keep the values from the first
                    // pass.
                    val r = new.updateOrderConstraints(orderConstraints, xmlNames.toList().requireNoNulls())
                    if (orderConstraints != r) {
                        println("Order constraints updated for validity")
                        xmlNames.fill(null)

                        for (dm in WindowStyler.topologicalSort(r, ordered.childCount())) {
                            val seen = BooleanArray(WindowStyler.maxIndex(dm) + 1)
                            val reachable = ArrayList<OrderNode>()
                            reachable.add(dm)
                            WindowStyler.collectReachable(dm, seen, reachable)
                            for (node in reachable) {
                                OrderedCodec.updateRanges(
                                    node,
                                    xmlNames,
                                    codecConfig,
                                    ordered,
                                    optionalHead,
                                    new,
                                    concat
                                )
                            }
                        }
                    }

                    // From here on, r is the constraint set in force, either unchanged or
                    // rewritten.
                    val owners = xmlNames.requireNoNulls().toList()
                    val q3 = WindowStyler.topologicalSort(r, ordered.childCount())
                    val serialDescriptor = indexedDescriptor.serialDescriptor
                    // The graph has one vertex per child and collects the edges added by the phase
                    // passes below.
                    val graph = OrderGraph(owners.size)

                    // superIdIndex maps each element index to its OrderNode. buildAttr and
                    // buildNode split the nodes into an attribute phase and an element phase.
                    val superIdIndex = arrayOfNulls<OrderNode>(serialDescriptor.elementsCount)
                    //  attr阶段
                    val buildAttr = ArrayList<OrderNode>(serialDescriptor.elementsCount)
                    //  node阶段
                    val buildNode = ArrayList<OrderNode>(serialDescriptor.elementsCount)

                    for (xmlName in q3) {
                        // Only nodes with no predecessors go to placeRoot, which fills the index
                        // and the two phase lists for them.
                        if (xmlName.predecessors.isEmpty()) {
                            WindowStyler.placeRoot(superIdIndex, owners, buildAttr, buildNode, xmlName)
                        }
                    }

                    for (index in 0 until serialDescriptor.elementsCount) {
                        // 未被约束覆盖的元素单独成节点
                        if (superIdIndex[index] == null) {
                            // An element that no constraint covers gets a fresh standalone node,
                            // so every index has a node before ordering starts.
                            val element = OrderNode(index)
                            superIdIndex[index] = element
                            // The owner codec's output kind decides the phase: attributes go
                            // first, and everything else goes to the element phase.
                            when (owners[index].outputKind()) {
                                ElementKind.Attribute -> buildAttr.add(element)
                                else -> buildNode.add(element)
                            }
                        }
                    }

                    // innerMappers[position] gives the element at an output position, and
                    // outerMappers[element] gives its position. -1 means not yet placed, which the
                    // tie-break below reads as unscheduled.
                    val innerMappers = IntArray(serialDescriptor.elementsCount) { -1 }
                    val outerMappers = IntArray(serialDescriptor.elementsCount) { -1 }
                    // ids gets an IndexPair of (index, -2) for each first-group node and (-2,
                    // index) for each third-group node.
                    val ids = ArrayList<IndexPair>(owners.size)

                    // position runs across both phases, so every attribute-phase element comes
                    // before any element-phase element in the output order.
                    var position = 0
                    for (vm in arrayOf(buildAttr, buildNode)) {
                        val attrMapper = ArrayList<OrderNode>(vm.size)
                        val elementMapper = ArrayList<OrderNode>(vm.size)
                        val autoMapper = ArrayList<OrderNode>(vm.size)
                        for (node in vm) {
                            // Nodes are grouped by the ordinal of their kind; ordinals 0, 1 and 2
                            // map to the three lists, and any other ordinal throws.
                            when (node.kind.ordinal) {
                                0 -> attrMapper.add(node)
                                1 -> elementMapper.add(node)
                                2 -> autoMapper.add(node)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }

                        // Each first-group node gets a leading edge to every node in the other two
                        // groups of the same phase.
                        for (attr in attrMapper) {
                            val wrapper = IndexPair(attr.index, -2)
                            ids.add(wrapper)

                            for (o in elementMapper) {
                                graph.addLeadingEdge(attr.index, o.index)
                            }

                            for (autoItem in autoMapper) {
                                graph.addLeadingEdge(attr.index, autoItem.index)
                            }
                        }

                        // Each third-group node gets a plain edge to every second-group node.
                        for (autoItem in autoMapper) {
                            val wrapper = IndexPair(-2, autoItem.index)
                            ids.add(wrapper)

                            for (o in elementMapper) {
                                graph.addEdge(autoItem.index, o.index)
                            }
                        }

                        // Each group is then ordered on its own, in the style of Kahn's algorithm:
                        // a node starts out ready when none of its predecessors lies in the same
                        // group.
                        for (group in arrayOf(attrMapper, elementMapper, autoMapper)) {
                            val inGroup = BooleanArray(owners.size)
                            for (node in group) {
                                inGroup[node.index] = true
                            }
                            // 组内没有前驱的节点可以直接排定
                            val ready = ArrayList<OrderNode>(group.size)
                            for (node in group) {
                                if (node.predecessors.none { inGroup[it.index] }) {
                                    ready.add(node)
                                }
                            }
                            val visited = BooleanArray(owners.size)

                            // Repeatedly picks one ready node and gives it the next output
                            // position until the group runs out.
                            while (ready.isNotEmpty()) {
                                val chosen = if (ready.isEmpty()) {
                                    -1
                                } else if (ready.size == 1) {
                                    0
                                } else {
                                    // 前驱尚未排定的节点排到最后，其余取元素序号最小者
                                    val first = ready[0]
                                    var best = first.index
                                    if (!visited[best]) {
                                        if (first.predecessors.any { outerMappers[it.index] < 0 }) {
                                            best = serialDescriptor.elementsCount
                                        } else {
                                            visited[best] = true
                                        }
                                    }
                                    var bestPosition = 0
                                    var i = 1
                                    do {
                                        val candidate = ready[i]
                                        var key = candidate.index
                                        if (!visited[key]) {
                                            if (candidate.predecessors.any { outerMappers[it.index] < 0 }) {
                                                key = serialDescriptor.elementsCount
                                            } else {
                                                visited[key] = true
                                            }
                                        }
                                        if (best > key) {
                                            best = key
                                            bestPosition = i
                                        }
                                        i++
                                    } while (i < ready.size)
                                    bestPosition
                                }
                                // The chosen node leaves the ready list and takes the current
                                // position.
                                val f = ready.removeAt(chosen)

                                innerMappers[position] = f.index
                                outerMappers[f.index] = position
                                position++
                                for (w1 in f.successors) {
                                    // Every successor gets an edge back to the node just placed. A
                                    // successor in the same group joins the ready list once, and
                                    // the contains check keeps duplicates out. It may join before
                                    // all its predecessors are placed, which is why the tie-break
                                    // pushes such nodes to the back.
                                    graph.addEdge(w1.index, f.index)
                                    if (inGroup[w1.index] && !ready.contains(w1)) {
                                        ready.add(w1)
                                    }
                                }
                            }
                        }
                    }
                    // Here an unclaimed Int.MAX_VALUE becomes -3. outerMappers and the graph go
                    // along, so the compiled node knows each child's output position.
                    CompiledNode(
                        ordered,
                        owners,
                        if (optionalHead.element == Int.MAX_VALUE) {
                            -3
                        } else {
                            optionalHead.element
                        },
                        concat.element,
                        outerMappers,
                        graph
                    )
                }

                indexedChildren
            }

            1 -> {
                // Kind 1 wraps the node and codec context in a ComposeNode without further work.
                ComposeNode(argument as CodecContext, target as XmlName)
            }

            2 -> {
                // Kind 2 builds one codec per sequence child. Only index 0 gets the Attribute
                // output kind and the true flag; every later child is an Element with false.
                val sequence = target as SequenceNode
                val count = sequence.childCount()
                val children = ArrayList<XmlName>(count)
                var index = 0
                while (index < count) {
                    val isFirst = index == 0
                    val outputKind = if (isFirst) ElementKind.Attribute else ElementKind.Element
                    val test = argument as CodecContext
                    val parentContext =
                        ParentContext(test.config, sequence, index, null, outputKind)

                    val innerCodec = test.config.policy.serializerFor(parentContext, parentContext)
                    val codec = test.config.codecFactory.create(
                        innerCodec,
                        parentContext,
                        parentContext,
                        isFirst,
                        DeferredCodec(innerCodec, parentContext, parentContext, test, isFirst)
                    )
                    children.add(codec)
                    ++index
                }


                // Returns the list right away, in child order.
                return children

            }

            3 -> {
                // Kind 3 builds a single codec from the wrapper's parent context, with the flag
                // set to false.
                val runtimeType = target as ElementWrapper
                val innerCodec =
                    (argument as CodecContext).config.policy.serializerFor(
                        runtimeType.parent,
                        runtimeType.parent
                    )
                val codec = argument.config.codecFactory.create(
                    innerCodec,
                    runtimeType.parent,
                    runtimeType.parent,
                    false,
                    DeferredCodec(innerCodec, runtimeType.parent, runtimeType.parent, argument, false)
                )
                return codec
            }

            // Kind 4 asks the config's policy to resolve the repository's serial descriptor.
            4 -> {
                (target as SerialConfig).policy.resolve((argument as ChannelRepository).serialDescriptor)
            }

            5 -> {
                // Kinds 5 to 8 pass their two values straight to Ktor functions and return those
                // results.
                return CIOEngine.p(target as CIOEngine, argument as String)
            }

            6 -> {
                return a(target as CoroutineContext, argument as OutgoingContent.WriteChannelContent)
            }

            7 -> {
                return Url.g(target as List<Nothing>, argument as Url)
            }

            8 -> {
                return WebSocketExtensionsConfig.b(target as WebSocketExtensionFactory, argument as (Any) -> Any)
            }

            9 -> {
                // Kind 9 calls logTagFor on the scope and then finishIfNotFinishing on the
                // activity, returning Unit.
                ServiceUtils.logTagFor(target as CoroutineScope)
                // 广告展示完成后关闭页面
                (argument as JoinDetailChannelActivity).finishIfNotFinishing()
                Unit
            }

            10 -> {
                val item = argument as ShortDramaListViewItem
                // Kind 10 opens the browser screen for a short drama item. It passes an empty
                // first field, the item's title and resource URL, and the DATA intent type.
                BrowserWebLauncher.startBrowserWebActivity(
                    target as Context,
                    BrowserWebIntentItem(
                        "",
                        item.title,
                        item.resourceUrl,
                        BrowserIntentType.DATA
                    )
                )
                Unit
            }

            11 -> {
                // Kinds 11, 16, 20 and 24 only call the stored callback with the argument.
                return (target as (FixedSearchItem) -> Unit).invoke(argument as FixedSearchItem)
            }

            12 -> {
                val searchType = argument as SearchTypeData
                // Kind 12 reports the search type with the inverse of its current selection, so a
                // selected item is sent with false.
                return (target as (SearchTypeData, Boolean) -> Unit).invoke(searchType, !searchType.isSelected)
            }

            13 -> {
                return (target as AnimatableHolder).let { outer ->
                    val scope = argument as CoroutineScope
                    val inner = outer
                    // Kind 13 acts only while tracking. It resets the sample count and swaps in a
                    // fresh VelocityTracker before launching trackVelocity in the given scope, so
                    // the coroutine starts from the new tracker. The result is Unit either way.
                    if (inner.isTracking) {
                        inner.sampleCount = 0
                        inner.velocityTracker = VelocityTracker()
                        scope.launch {
                            trackVelocity(inner)
                        }
                    }
                }
            }

            14 -> {
                // Kinds 14, 18, 22 and 28 flip the list type: LIST becomes GRID and any other
                // value becomes LIST. The new type is sent to the view model in argument.
                val resolvedValue =
                    if (target as MainDirectoryListType == MainDirectoryListType.LIST) MainDirectoryListType.GRID else MainDirectoryListType.LIST
                return (argument as ChannelDirectoryViewModel).handleIntent(ShowListTypeChange(resolvedValue))
            }

            15 -> {
                // Kinds 15, 19, 23 and 27, and the final branch, forward a clicked directory item
                // to the view model held in target.
                return (target as ChannelDirectoryViewModel).handleIntent(
                    OnItemClick(
                        argument as DirectoryListViewItem
                    )
                )
            }

            16 -> {
                return (target as (DebugConfigItem) -> Unit).invoke(argument as DebugConfigItem)
            }

            17 -> {
                // Kind 17 mirrors kind 9 but calls closePage on the compress list activity.
                ServiceUtils.logTagFor(target as CoroutineScope)
                // 广告展示完成后关闭页面
                (argument as DirectoryCompressListActivity).closePage()
                Unit
            }

            18 -> {
                val resolvedValue =
                    if (target as MainDirectoryListType == MainDirectoryListType.LIST) MainDirectoryListType.GRID else MainDirectoryListType.LIST
                return (argument as DirectoryCompressListViewModel).handleIntent(
                    OnShowListTypeChange(
                        resolvedValue
                    )
                )
            }

            19 -> {
                return (target as DirectoryCompressListViewModel).handleIntent(
                    CompressItemClick(
                        argument as DirectoryListViewItem
                    )
                )
            }

            20 -> {
                return (target as (PdfToImageType) -> Unit).invoke(argument as PdfToImageType)
            }

            21 -> {
                // Kind 21 selects the current item of the detail model held in the state. A null
                // state value fails the cast, and a null currentItem throws, so no event is sent
                // in either case.
                return (target as PreviewAudioViewModel).handleIntent(
                    SelectPreviewItemEvent(
                        ((argument as State<DetailChannelBaseModel?>).value as DetailChannelBaseModel).currentItem!!
                    )
                )
            }

            22 -> {
                val resolvedValue =
                    if (target as MainDirectoryListType == MainDirectoryListType.LIST) MainDirectoryListType.GRID else MainDirectoryListType.LIST
                return (argument as DirectoryMoveViewModel).handleIntent(
                    MoveShowListTypeChange(
                        resolvedValue
                    )
                )
            }

            23 -> {
                return (target as DirectoryMoveViewModel).handleIntent(
                    ItemClick(
                        argument as DirectoryListViewItem
                    )
                )
            }

            24 -> {
                return (target as (Uri) -> Unit).invoke(argument as Uri)
            }

            25 -> {
                // Kind 25 hides the soft keyboard first and then tells the form view model that it
                // is hidden.
                TypefaceLoader.hideSoftKeyboard(target as Context)
                (argument as FormViewModel).dispatch(KeyboardHidden)
                Unit
            }

            26 -> {
                // Kind 26 sends a delete for the item held in the state and does nothing when the
                // state holds null.
                val value = (target as MutableState<DirectoryListViewItem?>).value
                if (value != null) {
                    (argument as LorbeRaViewModel).handleIntent(OnDeleteClick(value))
                }
                Unit
            }

            27 -> {
                return (target as LorbeRaViewModel).handleIntent(PdfItemClick(argument as DirectoryListViewItem))
            }

            28 -> {
                val resolvedValue =
                    if (target as MainDirectoryListType == MainDirectoryListType.LIST) MainDirectoryListType.GRID else MainDirectoryListType.LIST
                return (argument as DirectoryListViewModel).handleIntent(
                    ListShowListTypeChange(
                        resolvedValue
                    )
                )
            }

            else -> {
                // Every kind not matched above, including negative values and those above 28,
                // lands here and is treated as a list item click.
                return (target as DirectoryListViewModel).handleIntent(ListItemClick(argument as DirectoryListViewItem))
            }
        }
    }
}
