/*
 * Packs many small unrelated functions into one (Any?) -> Any object, choosing the body by the
 * caseId fixed at construction. Each branch casts its argument to the type it expects, so any
 * other argument fails with a cast exception. Case 12 runs a fresh case-13 instance on its config,
 * the only branch that uses another.
 */
package app.content.io

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import app.common.IndexedValue
import common.RefreshIntent
import app.image.PainterProvider
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientJvmKt
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.cio.ConnectionFactory
import io.ktor.network.sockets.SocketOptions
import io.ktor.serialization.kotlinx.xml.XmlSupportKt
import javax.xml.namespace.QName
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.serializer
import app.network.MiscUtils
import app.tile.SegmentGroup
import ui.OffsetOwner
import xml.FormatCache
import xml.TypeCache
import xml.ValueNode
import xml.XmlBuilder
import xml.XmlConfig
import xml.XmlSerializer
import xmlnodes.XmlAttributeSerializers
import xmlnodes.XmlSerializers
import xmlvalues.NamedValue

/** Function object whose behaviour is selected by [caseId]. */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class LambdaSwitch(val caseId: Int) : (Any?) -> Any {

    /**
     * Ignores the owner and always builds the case-16 function, which accepts an Offset and
     * returns Unit.
     */
    constructor(owner: OffsetOwner) : this(16)

    override fun invoke(p1: Any?): Any {
        return when (caseId) {
            // Two hex digits per byte, e.g. 10 gives "0a"; Formatter treats a negative Byte as
            // unsigned, so -1 gives "ff".
            0 -> String.format("%02x", p1 as Byte)
            // Integer division truncates toward zero, so 5 gives -2 and -5 gives 2.
            1 -> { p1 as Int; -p1 / 2 }
            2 -> { p1 as Int; -p1 / 2 }
            3 -> { p1 as Density; IntOffset(0, -8) }
            // Fills a triangle with its apex at the top centre and its base along the bottom edge.
            4 -> { p1 as DrawScope; 
                    var path = Path()
                    path.moveTo(p1.size.width / 2f, 0f)
                    path.lineTo(0f, p1.size.height)
                    path.lineTo(p1.size.width, p1.size.height)
                    path.close()
                    p1.drawPath(path, Color(0xFFFFD740))
                    Unit }
            5 -> { p1 as XmlBuilder; XmlSupportKt.a(p1) }
            6 -> { p1 as SegmentGroup; 
                    val g = p1;
                    // An empty segment list throws here; the packed Long holds one Int in its high
                    // 32 bits and one in its low 32.
                    var bestPos = g.segments.last().packed
                    // Each half is raised by one, e.g. halves 3 and 7 become the pair 4 and 8
                    // before formatting.
                    val idx = MiscUtils.packIntPair((bestPos shr 32).toInt() + 1, (bestPos and 0xffffffffL).toInt() + 1)
                    "${g.name}:${g.segments.size}:${MiscUtils.formatPair(idx)}"
                    }
            // Describes an element node: namespace, attributes and content may be absent, but
            // localname is required.
            7 -> { p1 as ClassSerialDescriptorBuilder; 
                    val b = p1;
                    b.element("namespace", serializer<String>().descriptor, isOptional = true)
                    b.element("localname", serializer<String>().descriptor)
                    b.element("attributes", XmlAttributeSerializers.attributes.descriptor, isOptional = true)
                    b.element("content", ListSerializer(XmlSerializers.contentSerializer).descriptor, isOptional = true)
                    Unit }
            8 -> { p1 as ClassSerialDescriptorBuilder; 
                    p1.element("text", serializer<String>().descriptor)
                    // The element slot is contextual, so its actual serializer is resolved at
                    // runtime rather than fixed here.
                    p1.element("element", buildSerialDescriptor("element", SerialKind.CONTEXTUAL) {})
                    Unit }
            9 -> { p1 as ClassSerialDescriptorBuilder; 
                    val b = p1;
                    b.element("type", serializer<String>().descriptor)
                    b.element("value", XmlSerializers.valueDescriptor)
                    Unit }
            10 -> { p1 as ClassSerialDescriptorBuilder; Unit }
            11 -> { p1 as List<*>; Unit }
            12 -> { p1 as XmlBuilder; 
                    val formatCache = FormatCache(TypeCache())
                    val config = XmlConfig()
                    // Case 13 only checks the argument type, so the config keeps its defaults.
                    LambdaSwitch(13).invoke(config)
                    p1.setSerializer(XmlSerializer(formatCache, config))
                    Unit }
            13 -> { p1 as XmlConfig; Unit }
            14 -> { p1 as RefreshIntent; 
                    p1.key().toString()
                    }
            15 -> { p1 as Any; 
                    // Value nodes show their name followed by the type's display name in
                    // parentheses; anything else uses toString.
                    if (p1 is ValueNode) "${p1.name} (${p1.type.displayName()})" else p1.toString()
                    }
            16 -> { p1 as Offset; p1; Unit }
            17 -> { p1 as Map.Entry<*, *>; 
                    val e = p1;
                    // A key that is not a QName throws; only its local part is kept, so the
                    // namespace is dropped.
                    val key = e.key as QName
                    val value = e.value
                    NamedValue(key.localPart, value)
                    }
            18 -> { p1 as Placeable.PlacementScope; p1; Unit }
            19 -> { p1 as PainterProvider; p1 }
            20 -> { p1 as Int; p1; Unit }
            21 -> { p1 as IndexedValue; 
                    val i = p1;
                    i.value.toString()
                    }
            22 -> { p1 as IndexedValue; 
                    val i = p1;
                    i.value.toString()
                    }
            // Cases 23 onward forward the cast argument to Ktor client functions and return their
            // result; any caseId outside 0 to 28 reaches the final branch.
            23 -> HttpClient.n(p1 as HttpClient)
            24 -> HttpClientConfig.f(p1)
            25 -> HttpClientConfig.a(p1 as HttpClientEngineConfig)
            26 -> HttpClientJvmKt.a(p1 as HttpClientConfig<*>)
            27 -> HttpClientKt.b(p1 as HttpClientConfig<*>)
            28 -> HttpClientEngineFactory.DefaultImpls.a(p1 as HttpClientEngineConfig)
            else -> ConnectionFactory.b(p1 as SocketOptions.TCPClientSocketOptions)
        }
    }
}
