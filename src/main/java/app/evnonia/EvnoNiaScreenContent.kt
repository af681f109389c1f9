/*
 * Draws the PDF export screen as a composable on a full-size background box. A centred column
 * stacks the tips header, PDF info, a divider, the export-method selector and two menu rows for
 * edit and e-sign. A Done button is pinned to the bottom. Every row and the button get the same
 * view model. Each click handler is a RenameActionLambda that differs only by its index (2, 3 or
 * 4), which sends the click to a different action.
 */
package app.evnonia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.theme.AppColors
import com.cloud.sophon.android.android.R
import image.CustomSubmitButton

internal class EvnoNiaScreenContent(
    private val colors: AppColors,
    private val callbacks: EvnoNiaViewModel,
) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        // The fields are copied into locals so the composable body reads them once.
        val colors = colors
        val viewModel = callbacks
        // Root container
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.background),
            contentAlignment = Alignment.TopStart
        ) {
            // Content column
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TopTipsInfoView(viewModel)

                PdfInfoView(viewModel)

                // This wrapper paints the card colour, and the 1dp line sits inside it. Padding is
                // applied before the background, so the line is inset 16dp on each side and the
                // card colour shows at both ends.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colors.cardBackground),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Divider line
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center)
                            .height(1.dp)
                            .padding(horizontal = 16.dp)
                            .background(colors.divider)
                    )
                }

                PdfExportMethodView(viewModel)

                // Pdf edit menu
                Spacer(modifier = Modifier.height(20.dp))

                PdfMenuView(
                    stringResource(R.string.ic_export_fun_edit_pdf),
                    painterResource(R.drawable.ic_export_fun_edit_pdf),
                    remember(viewModel) { RenameActionLambda(viewModel, 2) },
                )

                Spacer(modifier = Modifier.height(12.dp))

                PdfMenuView(
                    stringResource(R.string.ic_export_fun_esign_pdf),
                    painterResource(R.drawable.ic_export_fun_esign_pdf),
                    remember(viewModel) { RenameActionLambda(viewModel, 3) },
                )
            }

            // The button is a child of the root box, not the column, so it sits over the column at
            // the bottom edge. Its 18dp horizontal padding sets it off from the screen sides.
            CustomSubmitButton(
                text = stringResource(R.string.done),
                isActive = true,
                clickAble = remember(viewModel) { RenameActionLambda(viewModel, 4) },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp),
            )
        }
    }
}
