package app.tree

/** A node of tags: its children are the nodes merged into it, in order (a missing one is skipped). */
class TagNode {
    val children = ArrayList<TagNode>()

    fun addChild(child: TagNode?) {
        if (child != null) children.add(child)
    }
}
