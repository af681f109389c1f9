/*
 * Calling it does nothing and returns at once, without suspending.
 */
package app.main

// 空 lambda
class NoopLambda(private val viewModel: MainViewModel) : suspend () -> Unit {
    override suspend operator fun invoke() {
    }
}
