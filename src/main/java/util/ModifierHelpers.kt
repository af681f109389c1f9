package util

// The one set of these helpers, app.ui.helpers.ModifierHelpers.
typealias ModifierHelpers = app.ui.helpers.ModifierHelpers

fun setMapEntry(key: String, value: String, tracker: analytics.AnalyticsTracker, eventName: String) =
    unnamed.setMapEntry(key, value, tracker, eventName)
