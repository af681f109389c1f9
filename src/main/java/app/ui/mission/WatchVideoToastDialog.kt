/*
 * Shows a subscription prompt as a modal bottom sheet. WatchVideoToastDialogScreen maps the
 * SubscriptionDialogType to a message and a primary-button label, then passes them, with the click
 * callbacks, to PermissionDialogContent. PermissionDialogContent draws an illustration, the
 * message and two full-width buttons. The sheet is opened by an effect after the first
 * composition, and no code here closes it. The caller must stop composing the screen, usually from
 * onDismiss or from a button callback.
 */
package app.ui.mission

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Button
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType

import modifiers.roundCorners

/**
 * Because showSheet is kept with remember rather than rememberSaveable, it starts false again
 * whenever this composition is recreated, and the effect below then reopens the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WatchVideoToastDialogScreen(
    dialogType: SubscriptionDialogType,
    onGetPermissionClick: () -> Unit,
    onUpgradeClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded = true opens the sheet straight to full height, with no half-open stop
    // between hidden and expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // Starts false and is set true by the effect below, so the sheet first appears on the frame
    // after this screen enters composition; nothing here sets it back to false.
    val showSheet = remember { mutableStateOf(false) }

    // UPDATE_COUNT_4 and UPDATE_COUNT_5 share one message, and any other dialog type, including one added later, falls
    // to the count_2 text.
    val text = when (dialogType) {
        // Example: UPDATE_COUNT_3 resolves to the count_3 message here and to the get_10gb_now
        // label in the when below, so both strings for one type are picked in the same pass.
        SubscriptionDialogType.UPDATE_COUNT_1 -> stringResource(R.string.subscription_dialog_ad_update_count_1)
        SubscriptionDialogType.UPDATE_COUNT_3 -> stringResource(R.string.subscription_dialog_ad_update_count_3)
        SubscriptionDialogType.UPDATE_COUNT_4 -> stringResource(R.string.subscription_dialog_ad_update_count_4)
        SubscriptionDialogType.UPDATE_COUNT_5 -> stringResource(R.string.subscription_dialog_ad_update_count_4)
        else -> stringResource(R.string.subscription_dialog_ad_update_count_2)
    }

    // Must stay paired with the message above: UPDATE_COUNT_5 reuses the UPDATE_COUNT_4 label and the else branch
    // shows the transfer label.
    val buttonText = when (dialogType) {
        SubscriptionDialogType.UPDATE_COUNT_1 -> stringResource(R.string.get_1_unzip)
        SubscriptionDialogType.UPDATE_COUNT_3 -> stringResource(R.string.get_10gb_now)
        SubscriptionDialogType.UPDATE_COUNT_4 -> stringResource(R.string.get_1_pdf)
        SubscriptionDialogType.UPDATE_COUNT_5  -> stringResource(R.string.get_1_pdf)
        else -> stringResource(R.string.get_1_transfer)
    }

    // Show the sheet once the screen enters composition
    LaunchedEffect(Unit) {
        // The Unit key runs this only once per entry into composition. A later recomposition with
        // a different dialogType does not rerun it, but text and buttonText are recomputed, so the
        // open sheet shows the new strings.
        showSheet.value = true
    }

    // While the flag is false, the screen emits nothing at all.
    if (showSheet.value) {
        // onDismissRequest is forwarded straight to onDismiss without hiding the sheet, so the
        // sheet stays on screen after a scrim tap, a swipe down or a back press unless the caller
        // stops composing this screen.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            containerColor = Color.White,
            dragHandle = null,
            content = {
                PermissionDialogContent(
                    text = text,
                    buttonText = buttonText,
                    onGetPermissionClick = onGetPermissionClick,
                    onUpgradeClick = onUpgradeClick,
                )
            }
        )
    }
}

/**
 * Stateless: it draws only what it is given and reports clicks through the two callbacks, so it
 * does not depend on being inside a sheet.
 */
@Composable
fun PermissionDialogContent(
    text: String,
    buttonText: String?,
    onGetPermissionClick: () -> Unit,
    onUpgradeClick: () -> Unit,
) {
    // Background comes before padding in the chain, so the white rounded fill also covers the
    // padded area, and its 12dp top corners match the sheet shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White,
                RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            )
            .padding(
                start = 20.dp,
                top = 26.dp,
                end = 20.dp,
                bottom = 10.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Centering only affects children narrower than the column, so the image and message are
        // centered while both buttons span the full width.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Illustration
            Image(
                painter = painterResource(id = R.drawable.icon_ad_image),
                contentDescription = "Ad Image",
                modifier = Modifier
                    .size(width = 232.dp, height = 157.dp), // Fixed width and height
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Centered message
            Text(
                text = text,
                color = Color(0xFF262626),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // The message above is limited to two lines and ends in an ellipsis when longer, so
            // the buttons sit at most two text lines below the image.
            Spacer(modifier = Modifier.height(20.dp))

            // Button 1 (Primary - using 'buttonText')
            Button(
                onClick = onGetPermissionClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFF9D83B), // Yellow-gold accent
                    contentColor = Color(0xFF262626)
                )
            ) {
                // A null buttonText gives an empty label; the button keeps its 50dp height and
                // still calls onGetPermissionClick.
                Text(
                    text = buttonText ?: "",
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 16.sp,
                    color = Color(0xFF262626)
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Button 2 (Outlined)
            OutlinedButton(
                onClick = onUpgradeClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .roundCorners(12.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = Color(0xFF262626)
                ),
                border = BorderStroke(1.dp, Color(0xFFD0D0D0))
            ) {
                // This label is the same for every dialog type; only the primary button's label
                // depends on dialogType.
                Text(
                    text = stringResource(id = R.string.upgrade_now),
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 16.sp,
                    color = Color(0xFF262626)
                )
            }
        }
    }
}
