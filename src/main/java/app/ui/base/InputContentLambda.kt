package app.ui.base

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

/** A dialog's title or message line in the theme's primary text colour. */
@Composable
fun InputContentLambda(text: String, colors: AppColors) = Text(text, color = colors.textPrimary)
