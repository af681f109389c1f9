/*
 * Walks one of several XML-related collections, or a string, through a single cursor, with the
 * kind chosen by an integer tag fixed at construction. hasNext compares the cursor with that
 * kind's size, and next reads the element at the cursor, wraps or pairs it where needed, and
 * advances the cursor. The source is stored as Any and cast on every call, so a tag that does not
 * match the source type throws ClassCastException.
 */
package app.xml

import androidx.collection.i1_2
import app.common.XmlName
import app.ui.compose.WindowStyler
import dom.NodeListAdapter
import namespaces.ChannelActionIntent
import namespaces.PreviewViewModel
import nl.adaptivity.xmlutil.SimpleNamespaceContext
import nl.adaptivity.xmlutil.dom2.Node
import nodes.DocumentScannerLauncher
import org.w3c.dom.NamedNodeMap
import text.ToStringHelper

class MultiSourceIterator(
  private val source: Any,
  private val sourceType: Int
) : Iterator<Any> {

  /**
   * These secondary constructors fix the tag for the two DOM kinds; every other kind needs the
   * primary constructor with an explicit tag.
   */
  constructor(nodeList: NodeListAdapter) : this(nodeList,
    NODE_LIST)
  constructor(delegate: NamedNodeMap) : this(delegate,
    NAMED_NODE_MAP)

  private var index = 0

  // Checks if the iterator has more elements depending on the source type
  override fun hasNext(): Boolean {
    return when (sourceType) {
      CHARSEQUENCE -> {
        val charSeq = source as AudioProgressBarScopeUpdate
        // The bound is the entry of namespaceCounts at the source's depth at the moment hasNext is
        // called.
        index < charSeq.namespaceCounts[charSeq.depth]
      }
      PREFIXTABLE -> {
        val prefixTable = source as i1_2
        index < prefixTable.g()
      }
      NAMED_NODE_MAP -> {
        val namedNodeMap = source as NamedNodeMap
        index < namedNodeMap.length
      }
      NODE_LIST -> {
        val nodeList = source as NodeListAdapter
        index < nodeList.delegate.length
      }
      GROWABLE_STRING -> {
        val strBuilder = source as XmlName
        index < strBuilder.size()
      }
      NAMESPACE_CONTEXT_PREFIXES -> {
        val nsContext = source as SimpleNamespaceContext
        index < nsContext.size()
      }
      else -> {
        val text = source as String
        index < text.length
      }
    }
  }

  // Returns the next element depending on the source type
  override fun next(): Any {
    return when (sourceType) {
      CHARSEQUENCE -> {
        val charSeq = source as AudioProgressBarScopeUpdate
        val start = charSeq.prefixAt(index)
        val end = charSeq.namespaceUriAt(index)
        // Prefix and namespace URI are read at the same index and paired before the cursor moves.
        val entry = ChannelActionIntent(start, end)
        index++
        entry
      }
      PREFIXTABLE -> {
        val prefixTable = source as i1_2
        prefixTable.h(index++)
      }
      NAMED_NODE_MAP -> {
        val namedNodeMap = source as NamedNodeMap
        val attribute = namedNodeMap.item(index++)
        WindowStyler.wrapAttribute(attribute)
      }
      NODE_LIST -> {
        val nodeList = source as NodeListAdapter
        val item = nodeList.delegate.item(index++)
        // The cursor has already advanced when a wrapped item is not a Node, so a later call moves
        // past the failing position.
        DocumentScannerLauncher.wrapNode(item) as? Node
          ?: throw NoSuchElementException("No item found in the iterator")
      }
      GROWABLE_STRING -> {
        val strBuilder = source as XmlName
        strBuilder.itemAt(index++)
      }
      NAMESPACE_CONTEXT_PREFIXES -> {
        val nsContext = source as SimpleNamespaceContext
        PreviewViewModel(nsContext, index++)
      }
      else -> {
        // Iterates the string by code point, joining surrogate pairs
        val text = source as String
        val codePoint: UInt
        // A high surrogate is joined only if another character follows; a lone one at the end is
        // returned as its own code.
        if (Character.isHighSurrogate(text[index]) && index + 1 < text.length) {
          val high = ToStringHelper.add(((text[index].code.toUInt() - 0xD800u) shl 10).toInt(), 0x10000)
          codePoint = (text[index + 1].code.toUInt() - 0xDC00u) + high.toUInt()
          // Advancing by two keeps the low surrogate from being returned as a separate element; a
          // plain string such as "ab" yields 97, then 98.
          index += 2
        } else {
          codePoint = text[index].code.toUInt()
          index++
        }
        codePoint
      }
    }
  }

  // Source kinds; any other value iterates a String by code point
  private companion object {
    const val CHARSEQUENCE = 0
    const val PREFIXTABLE = 1
    const val NAMED_NODE_MAP = 2
    const val NODE_LIST = 3
    const val GROWABLE_STRING = 4
    const val NAMESPACE_CONTEXT_PREFIXES = 5
  }
}
