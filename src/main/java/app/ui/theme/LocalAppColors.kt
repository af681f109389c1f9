package app.ui.theme

import app.theme.CompositionLocals

// The app's colour local (app.theme.CompositionLocals.localValue).
val LocalAppColors = CompositionLocals.localValue
