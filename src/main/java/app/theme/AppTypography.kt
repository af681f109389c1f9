package app.theme

import androidx.compose.material3.Typography

/** The app's text styles: Material 3's defaults. */
object AppTypography {
    @JvmField
    val typography = Typography()
}
