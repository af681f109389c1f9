/*
 * Forwards these names to their single implementations, so this package's callers need no other
 * imports.
 */
package app.helpers

// The one set of these helpers, app.ui.helpers.ModifierHelpers.
typealias ModifierHelpers = app.ui.helpers.ModifierHelpers

/**
 * height is a plain Number; its conversion is up to the target.
 */
@androidx.compose.runtime.Composable
fun verticalSpacer(height: Number, modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier) =
    app.ui.helpers.ModifierHelpers.verticalSpacer(height, modifier)

/**
 * All four arguments pass through unchanged.
 */
fun setMapEntry(key: String, value: String, tracker: analytics.AnalyticsTracker, eventName: String) =
    unnamed.setMapEntry(key, value, tracker, eventName)
