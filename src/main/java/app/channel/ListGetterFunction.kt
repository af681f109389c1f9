package app.channel

class ListGetterFunction(val list: ArrayList<Any>, val kind: Int) : Function1<Any?, Any?> {
    /**
     * index must be a Number within list bounds, or the cast or lookup throws.
     */
    override fun invoke(index: Any?): Any? {
        // Reads the element at the given index and discards it
        list[(index as Number).toInt()]
        return null
    }
}
