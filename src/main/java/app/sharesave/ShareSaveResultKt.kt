/*
 * Shows the result screen after a shared file is saved, redrawing from the view model's state
 * flow. It shows an icon, a message chosen by isSaveAndExtract, a destination line, two buttons,
 * and a loading overlay that covers everything while isLoading is true. getFormattedFileName turns
 * the stored path into the destination sentence. CustomButtonDisk draws a bordered button whose
 * enabled state and text colour both follow highlighted. The screen only reads state; both buttons
 * send their clicks back through onViewInFolderClick on the view model.
 */
package app.sharesave

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R

import app.theme.CompositionLocals
import app.compose.widgets.LoginSubmitButton
import app.baseview.ScreenLayout
import app.ui.base.FullScreenLoading

@Composable
fun ShareSaveResultScreen(viewModel: ShareSaveResultViewModel) {
    // collectAsState subscribes to the StateFlow, so each new model recomposes this screen; every
    // field below is read through state.value, so changes to the flags or fileName all show up.
    val state = viewModel.uiState.collectAsState()
    val appColors = CompositionLocals.localValue.current

    ScreenLayout(stringResource(R.string.successfully)) {
        // The Box lets FullScreenLoading stack over the Column instead of being laid out after it.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(50.dp))
                Image(
                    painter = painterResource(R.drawable.ic_share_save_success),
                    contentDescription = null,
                    modifier = Modifier.size(60.dp)
                )
                Spacer(modifier = Modifier.height(30.dp))
                // isSaveAndExtract picks between the saved-only and saved-and-unzipped messages.
                Text(
                    text = if (state.value.isSaveAndExtract) {
                        stringResource(R.string.saved_and_unzip_successfully)
                    } else {
                        stringResource(R.string.saved_successfully)
                    },
                    modifier = Modifier,
                    style = MaterialTheme.typography.titleLarge.copy(
                        color = appColors.textPrimary,
                        fontSize = 16.sp
                    ),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(10.dp))
                // getFormattedFileName must run inside composition because it resolves string
                // resources.
                Text(
                    text = getFormattedFileName(state.value.fileName),
                    modifier = Modifier.padding(bottom = 16.dp),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = appColors.textPrimary,
                        fontSize = 14.sp
                    ),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(30.dp))
                // Both this button and the one below call the same view model handler.
                LoginSubmitButton(
                    text = stringResource(R.string.view_in_folder),
                    onClick = { viewModel.onViewInFolderClick() },
                    enabled = true
                )
                CustomButtonDisk(
                    highlighted = true,
                    label = null,
                    text = stringResource(R.string.view_in_folder2),
                    onClick = { viewModel.onViewInFolderClick() },
                    fontSize = 18.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp, end = 5.dp, bottom = 5.dp)
                        .height(56.dp)
                )
            }
            // Drawn last in the Box, so when isLoading is true the overlay sits above the content.
            FullScreenLoading(state.value.isLoading)
        }
    }
}

/**
 * Draws a rounded button with a border, used by the result screen for its second view-in-folder
 * button.
 */
@Composable
fun CustomButtonDisk(
    highlighted: Boolean,
    label: String?,
    text: String,
    onClick: () -> Unit,
    fontSize: TextUnit,
    modifier: Modifier
) {
    val appColors = CompositionLocals.localValue.current
    // The 44.dp height is chained after the caller's modifier, and in Compose the earlier size
    // constraint wins. The screen's call passes height(56.dp), so that button stays 56dp; 44dp
    // only applies when the caller sets no height.
    val modifier = modifier.height(44.dp)
    
    val buttonBackground = appColors.buttonBackground
    // The container and content colours are the same here, so the label's colour comes from the
    // explicit style on the Text below, not from these button colours.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = buttonBackground,
        contentColor = buttonBackground, // Not used when disabled
        disabledContainerColor = appColors.disabledButtonBackground,
        disabledContentColor = appColors.disabledButtonContent
    )
    
    // Passing highlighted as enabled means false blocks clicks and switches the button to the
    // disabled container and content colours.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = highlighted,  // true = normal, false = greyed out
        shape = RoundedCornerShape(12.dp),
        colors = buttonColors,
        border = androidx.compose.foundation.BorderStroke(1.dp, appColors.buttonBorder)
    ) {
        // When highlighted is false, the label uses buttonBackground instead of textPrimary.
        Text(
            text = text,
            style = MaterialTheme.typography.titleMedium.copy(
                color = if (highlighted) appColors.textPrimary else appColors.buttonBackground,
                fontSize = fontSize
            ),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun getFormattedFileName(fileName: String): String {
    // The root path is shown by its localized name
    val displayName = if (fileName == "/") stringResource(R.string.root_directory) else fileName
    // The display name fills the saved-to template. For example, "/" becomes the localized root
    // name, while "/Photos" is inserted unchanged.
    return stringResource(R.string.the_file_has_been_saved_to, displayName)
}
