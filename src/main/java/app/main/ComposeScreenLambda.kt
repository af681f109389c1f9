/*
 * Picks one of three composable bodies by an integer id. Id 0 shows the me screen and id 1 the PDF
 * screen, each with its view model. Any other id forwards to a captured ComposableLambda.
 */
package app.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.mainme.MainMeScreen
import app.mainme.MainMeViewModel
import app.pdf.MainPdfScreen
import app.pdf.PdfMenuViewModel

class ComposeScreenLambda(
    private val captured: Any?,
    private val `$id`: Int
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(receiver: Any?, arg: Any?, composer: Any?, changed: Any?) {

        // captured is cast to the type its id expects, so a mismatched pair throws
        // ClassCastException.
        when (`$id`) {

            0 -> MainMeScreen(
                viewModel = captured as MainMeViewModel
            )

            1 -> MainPdfScreen(
                viewModel = captured as PdfMenuViewModel
            )

            else -> (captured as ComposableLambda).invoke(
                arg as Int,
                composer as Composer,
                (changed as Int) shr 3 and 0xe
            )
        }
    }
}
