package app.channel

class ListGetterFunction(val list: ArrayList<Any>, val kind: Int) : Function1<Any?, Any?> {
    /**
     * p1 must be a Number within list bounds, or the cast or lookup throws.
     */
    override fun invoke(p1: Any?): Any? {
        // Reads the element at the given index and discards it
        list[(p1 as Number).toInt()]
        return null
    }
}
