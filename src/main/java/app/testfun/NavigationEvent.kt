package app.testfun

/**
 * What TestFunViewModel asks TestFunActivity to do, emitted on its events flow and carried out by
 * HandleEventCoroutine.
 */
abstract class NavigationEvent {
    /** Shares a test link to Telegram. */
    object RefreshIntent : NavigationEvent()
}

/** Opens DisposableScreenActivity. */
object SignUpUiState : NavigationEvent()

/** Loads a native ad. */
object ComposableLambdaSource : NavigationEvent()
