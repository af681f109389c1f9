/*
 * Emits NavigateToH5Event wrapping the stored Int-String pair on the owner's channel.
 */
package app.directory3

class PairEmitLambda(
    val owner: DirectoryViewModel,
    val pair: Pair<Int, String>
) {
    suspend operator fun invoke() {
        owner.eventChannel.emit(NavigateToH5Event(this.pair))
    }
}
