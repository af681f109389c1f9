/*
 * Shows one PDF export option as a grid cell. The option at the given position in the methods list
 * appears as a 36dp icon above a centered 12sp label, both taken from the option's resource ids.
 * Tapping anywhere in the cell passes that option to the view model's onPdfExportMethodSelected.
 */
package app.evnonia

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.models.enums.PdfExportMethod
import app.theme.AppColors

class PdfExportMethodItem(
    private val methods: List<PdfExportMethod>,
    private val viewModel : EvnoNiaViewModel,
    private val theme : AppColors
) {

    /**
     * Called once per cell; position must lie in 0 until methods.size, otherwise the list lookup
     * throws IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(
        cell: LazyGridItemScope,
        position: Int,
    ) {
        val exportMethod = methods[position]
        Column(
            modifier = Modifier
                .clickable(onClick = { viewModel.onPdfExportMethodSelected(exportMethod) })
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            androidx.compose.foundation.Image(
                painter = painterResource(id = exportMethod.iconRes),
                contentDescription = stringResource(id = exportMethod.textRes),
                modifier = Modifier.size(36.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = stringResource(id = exportMethod.textRes),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = theme.textColor,
                    fontSize = 12.sp
                ),
                textAlign = TextAlign.Center
            )
        }

    }
}
