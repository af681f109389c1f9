package app.common

import ordering.OrderPlacement

/**
 * A child of an ordered XML element in the order graph: its index, the children that must come before
 * ([predecessors]) and after it ([successors]), and whether it is pinned before or after the others.
 */
class IndexedValue(val index: Int) {
    val predecessors = ArrayList<IndexedValue>()
    val successors = ArrayList<IndexedValue>()
    var placement: OrderPlacement? = null

    fun addSuccessor(node: IndexedValue) {
        successors.add(node)
    }

    fun addPredecessor(node: IndexedValue) {
        predecessors.add(node)
    }
}
