package theme

import app.theme.CompositionLocals

// The app's colour local (app.theme.CompositionLocals.localValue) under the names that these screens import.
val LocalAppColors = CompositionLocals.localValue
val LocalColorsHolder = LocalAppColors
val LocalColor = LocalAppColors
val localTheme = LocalAppColors
val LocalCompositionLocals = LocalAppColors
