/*
 * Suspends while emitting a typed join event into MainViewModel's shared event flow.
 */
package app.main

class SharedFlowEmitter(private val owner: MainViewModel) {
    /**
     * 发送带类型的信号
     */
    suspend fun emitJoinType() {
        owner.eventFlow.emit(ChannelJoinTypedEvent(1))
    }

}
