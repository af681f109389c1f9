package app.action

class IndexedCallback(
    private val items: List<Any>,
    private val kind: Int,
    private val callback: Function1<Any, Any?>,
) : Function1<Any, Any?> {
    /**
     * index must be a Number index inside items. kind 17 passes that item to the callback; other
     * kinds only index it and return null.
     */
    override fun invoke(index: Any): Any? {
        return when (kind) {
            17 -> {
                callback.invoke(items[(index as Number).toInt()])
            }

            9 -> {
                items[(index as Number).toInt()];
                null
            }

            else -> {
                items[(index as Number).toInt()];
                null
            }
        }
    }
}
