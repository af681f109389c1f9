package app.compose.widgets

/** One position of a code input's layout: Digit is a cell showing one typed digit. */
sealed class ComposableLambdaSource {
    data object Digit : ComposableLambdaSource()
}
