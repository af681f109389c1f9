package app.compose.share

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.ui.base.CustomCheckbox
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.ReportReasonItem

@Composable
fun ReportReasonsContent(
    palette: AppColors,
    enabled:Boolean,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
    reasons: List<ReportReasonItem>,
    onReasonSelected: (ReportReasonItem) -> Unit,
    onEmailClick: () -> Unit,
    onGuidelinesClick: () -> Unit,
) {

    // The background is applied before the 16 dp padding, so its color fills the padded margin as
    // well as the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(5.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {


            Text(
                text = stringResource(id = R.string.reason_for_reporting),
                modifier = Modifier,
                style = MaterialTheme.typography.titleLarge.copy(
                    color = palette.r,
                    fontSize = 15.sp,
                )
            )

            // Tapping this 15 dp icon calls onDismiss; because size comes before clickable, the
            // hit area is only the icon's own 15 dp.
            Image(
                painter = painterResource(id = R.drawable.ic_dialog_close),
                contentDescription = "",
                modifier = Modifier
                    .size(15.dp)
                    .clickable(onClick = onDismiss),
            )
        }


        Spacer(Modifier.height(20.dp))

        Column(modifier = Modifier.fillMaxWidth()) {
            // Draws one row per reason in list order; an empty list draws no rows, which leaves
            // just the headings, the links and the submit button.
            reasons.forEach { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onReasonSelected(item) }
                        .padding(vertical = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The checkbox and the whole row both call onReasonSelected with the same
                    // item, so a tap on either reports that item. Because clickable comes before
                    // the vertical padding, the row's tappable area includes that 10 dp.
                    CustomCheckbox(
                        item.isSelected,
                        { onReasonSelected(item) },
                        Modifier.size(13.dp)
                    )
                    Spacer(Modifier.width(8.dp))
                    // The label is looked up from the item's resource id, so every item must carry
                    // a valid string resource.
                    Text(
                        text = stringResource(id = item.labelResId),
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = palette.textPrimary,
                            fontSize = 11.sp
                        )
                    )
                }
            }
        }
        Spacer(Modifier.height(16.dp))

        Text(
            text = stringResource(id = R.string.copyright_infringement_piracy),
            style = MaterialTheme.typography.titleLarge.copy(
                color = palette.r,
                fontSize = 15.sp
            )
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 21.dp),
        ) {
            Spacer(Modifier.height(20.dp))
            Text(
                text = stringResource(
                    id = R.string.copyright_details,
                    "copyright@company.example"
                ),
                modifier = Modifier,
                style = MaterialTheme.typography.bodySmall.copy(color = palette.textPrimary,
                    fontSize = 11.sp

                )
            )

            Spacer(Modifier.height(20.dp))

            // Only the text's own bounds are tappable; it calls onEmailClick, and the caller
            // decides what happens next.
            Text(
                text = stringResource(id = R.string.send_a_report_email),
                modifier = Modifier.clickable { onEmailClick() },
                style = MaterialTheme.typography.bodySmall.copy(
                    color = palette.t,
                    fontSize = 11.sp
                )
            )

            Spacer(Modifier.height(10.dp))
            Text(
                text = stringResource(id = R.string.infringement_guidelines),
                modifier = Modifier.clickable { onGuidelinesClick() },
                style = MaterialTheme.typography.bodySmall.copy(
                    color = palette.t,
                    fontSize = 11.sp
                )
            )
        }


        Spacer(Modifier.height(20.dp))

        // enabled is passed positionally as the third argument and onSubmit as onClick, so
        // submitting goes through BottomReportSubmit with the caller's flag.
        BottomReportSubmit(
            modifier = Modifier.fillMaxWidth(),
            onClick = onSubmit,
            enabled
        )


        Spacer(Modifier.height(5.dp))
    }
}
