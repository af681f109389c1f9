import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import subscription.view.GradientProText

/**
 * arg is a String for kinds 0 and 1 and AppColors otherwise. A kind that does not match arg's type
 * fails its cast in invoke.
 */
class ComposeContentLambda {
    val kind: Int
    val textColor: Long
    val arg: Any

    // Gradient text drawn with the given app colors
    constructor(textColor: Long, colors: AppColors) {
        kind = 2
        this.textColor = textColor
        arg = colors
    }

    // Kinds 0 and 1 show the text at 16sp in the given color
    constructor(text: String, textColor: Long, kind: Int) {
        this.kind = kind
        arg = text
        this.textColor = textColor
    }

    @Composable
    operator fun invoke() {
        when (kind) {
            // The Long bits are read as a packed Color value.
            0 -> Text(text = arg as String, color = Color(textColor.toULong()), fontSize = 16.sp)
            1 -> Text(text = arg as String, color = Color(textColor.toULong()), fontSize = 16.sp)
            else -> {
                val colors = arg as AppColors
                // For kind 2 the Long is a packed TextUnit: its low 32 bits hold the size in sp.
                GradientProText(Float.fromBits(textColor.toInt()).sp, listOf(colors.gradientStartColor, colors.gradientEndColor))
            }
        }
    }
}
