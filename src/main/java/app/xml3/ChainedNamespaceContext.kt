/*
 * Resolves XML namespace prefixes through a chain of contexts, each wrapping its own
 * SimpleNamespaceContext with a link to an optional parent. Lookups try the local bindings first
 * and go to the parent only when the local answer means "not declared". The parent's answer counts
 * only when nothing is bound locally. Iteration lists the parent's bindings before the local ones.
 */
package app.xml3

import nl.adaptivity.xmlutil.Namespace
import nl.adaptivity.xmlutil.SimpleNamespaceContext
import xmlnamespace.IterableNamespaces

/**
 * Namespace context that falls back to its parent for anything it does not declare itself.
 */
class ChainedNamespaceContext(parent: ChainedNamespaceContext?, prefixes: Array<String>, namespaces: Array<String>) : IterableNamespaces {

    private val namespaces = SimpleNamespaceContext(prefixes, namespaces)
    val parent: ChainedNamespaceContext? = parent

    override fun freeze(): IterableNamespaces {
        // The frozen copy is built from this context's own iteration, so it includes the inherited
        // bindings.
        return SimpleNamespaceContext(this)
    }

    override fun getNamespaceURI(prefix: String): String? {
        var ns = namespaces.getNamespaceURI(prefix)
        // An empty string from the local context means not declared. An undeclared prefix ends as
        // "" even at the root.
        if (ns == "") {
            val parent = parent
            ns = if (parent != null) { parent.getNamespaceURI(prefix) ?: "" } else { "" }
        }
        return ns
    }

    override fun getPrefix(namespaceURI: String): String? {
        var prefix = namespaces.getPrefix(namespaceURI)
        // Here the local miss is null, but a miss through the whole chain still returns "".
        if (prefix == null) {
            val parent = parent
            prefix = parent?.getPrefix(namespaceURI) ?: ""
        }
        return prefix
    }

    override fun getPrefixes(namespaceURI: String): Iterator<String> {
        val namespaces = namespaces
        val parent = parent
        return if (parent == null) {
            namespaces.getPrefixes(namespaceURI)
        } else {
            val prefixes = HashSet<String>()
            for (prefix in namespaces.getPrefixes(namespaceURI)) { prefixes.add(prefix) }
            // A parent prefix is added only if it is not redeclared locally, so a shadowed prefix
            // bound elsewhere is not reported. The set removes duplicates and loses order.
            for (prefix in parent.getPrefixes(namespaceURI).asSequence().filter { prefix -> this.namespaces.getNamespaceURI(prefix) == "" }) { prefixes.add(prefix) }
            prefixes.iterator()
        }
    }

    override fun iterator(): Iterator<Namespace> {
        val namespaces = namespaces
        val parent = parent
        // A parent that is present but empty is treated like no parent, so only the local bindings
        // are listed.
        return if (parent == null || !parent.iterator().hasNext()) {
            namespaces.iterator()
        } else if (namespaces.size() == 0) {
            parent.iterator()
        } else {
            (parent.iterator().asSequence() + namespaces.iterator().asSequence()).iterator()
        }
    }
}
