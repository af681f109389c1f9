package ui

// The one set of these helpers, app.ui.helpers.ModifierHelpers.
typealias ModifierHelpers = app.ui.helpers.ModifierHelpers
