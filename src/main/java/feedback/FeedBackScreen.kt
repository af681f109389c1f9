/*
 * Builds a Compose feedback form with a description field, a horizontal row of attached image
 * thumbnails, an email field, a submit button and a loading overlay. Every composable reads
 * FeedBackViewModel.state through collectAsState. Every edit, image add, image removal and submit
 * goes back to the ViewModel as an intent through handleIntent, so the views hold no form data of
 * their own. FeedBackScreen hands off to ProfileView. ProfileView nests InputFeedbackView, which
 * holds the image row (ImagePickerScreen, then ImagePickerList, then one FeedBackItemView per
 * Uri), and then InputEmailView.
 */
package feedback

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import app.context.AppContextHolder
import app.ui.base.FullScreenLoading
import app.lifecycle2.ServiceUtils
import theme.localTheme
import app.compose.widgets.LoginSubmitButton

/**
 * Shared spacing: the title uses it on both axes, and the submit button box uses it horizontally.
 */
private val contentPadding = 10.dp

@Composable
fun FeedBackItemView(uri: Uri, context: Context, onImageRemove: (Uri) -> Unit) {

    // Opens the Uri only to check that it can be read, and closes the stream at once. The closed
    // stream is kept purely as a non-null marker. A thrown exception or a null from
    // openInputStream both lead to the error placeholder. The check runs during composition each
    // time this item recomposes.
    val inputStream = try {
        context.contentResolver.openInputStream(uri)?.also { it.close() }
    } catch (e: Exception) {
        null
    }

    // The 60dp image is centred in a 70dp box, which leaves 5dp on each side. That margin lets the
    // 15dp delete icon at TopEnd sit over the image's corner.
    val cornerRadius = 4.dp
    val borderColor = Color.LightGray
    val imageSize = 60.dp
    val contentSize = 70.dp
    // Readable Uri: a thumbnail plus a delete icon, whose click passes this same Uri to
    // onImageRemove.
    if (inputStream != null) {
        Box(modifier = Modifier.size(contentSize), contentAlignment = Alignment.TopStart) {
            // 图片
            Box(
                modifier = Modifier
                    .size(imageSize)
                    .border(
                        width = 1.dp, color = borderColor, shape = RoundedCornerShape(cornerRadius)
                    )
                    .background(Color.White)
                    .align(Alignment.Center),
                contentAlignment = Alignment.Center,
            ) {
                // 异步加载
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(uri)
                    .size(Size.ORIGINAL)
                    .build()
                // Size.ORIGINAL makes Coil decode the image at its full pixel size, and the result
                // is then scaled into the 60dp box.
                val painter = rememberAsyncImagePainter(request)
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(cornerRadius)),
                )
            }
            // 删除按钮
            Icon(painter = painterResource(R.drawable.icon_edit_clear),
                contentDescription = null,
                modifier = Modifier
                    .size(15.dp)
                    .align(Alignment.TopEnd)
                    .clickable { onImageRemove(uri) },
                tint = Color.Unspecified
            )
        }
    } else {
        // 加载失败时显示错误占位图
        Box(
            modifier = Modifier
                .size(50.dp)
                .padding(8.dp)
                .background(Color.Gray),
            contentAlignment = Alignment.Center
        ) {
            // An unreadable Uri gets a 50dp grey box with a red error icon and no delete icon.
            Icon(
                painter = painterResource(R.drawable.placeholder_error),
                contentDescription = "Error",
                tint = Color.Red
            )
        }
    }

}

@Composable
fun FeedBackScreen(viewModel: FeedBackViewModel) {
    // Only forwards to ProfileView.
    ProfileView(viewModel)
}

@Composable
fun ImagePickerList(
    selectedImages: List<Uri>,
    onAddClick: () -> Unit,
    onImageRemove: (Uri) -> Unit
) {

    val colors = localTheme.current
    // Each selected Uri becomes a thumbnail, followed by one trailing picker tile, so an empty
    // list shows only the picker.
    LazyRow(
        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // No key is supplied, so items are tracked by position, and removing one shifts the items
        // after it into new slots.
        itemsIndexed(selectedImages) { _, uri ->

            val context = LocalContext.current
            FeedBackItemView(uri, context, onImageRemove)

        }
        // The picker tile after the pictures: up to 4 pictures, then a toast instead of the picker.
        item {
            val context = LocalContext.current
            Icon(painter = painterResource(R.drawable.icon_pic_picker),
                contentDescription = stringResource(R.string.select_file_type_pic),
                modifier = Modifier
                    .size(70.dp)
                    .clickable {
                        // The size is checked at click time. With 0 to 3 images onAddClick runs;
                        // with 4 the toast shows instead. For example, 3 images plus one add gives
                        // 4, and the next tap shows the toast. The limit literal appears again in
                        // the message argument, so both must change together. It gates only this
                        // tile, not what the list may hold.
                        if (selectedImages.size < 4) {
                            onAddClick()
                        } else {
                            // String.format fills the resource's placeholder with the limit, using
                            // the default locale.
                            AppContextHolder.showToast(String.format(context.getString(R.string.feedback_max_pic), 4))
                        }
                    },
                tint = Color.Unspecified
            )
        }
    }
}

@Composable
fun ImagePickerScreen(
    selectedImages: List<Uri>,
    onOpenFile: () -> Unit,
    onImageRemove: (Uri) -> Unit
) {
    val context = LocalContext.current
    // Passes the list and both callbacks straight through.
    ImagePickerList(
        selectedImages = selectedImages,
        onAddClick = { onOpenFile() },
        onImageRemove = { onImageRemove(it) }
    )
}

@Composable
fun InputEmailView(viewModel: FeedBackViewModel, modifier: Modifier) {
    val colors = localTheme.current
    // The field shows state.feedbackEmail, so typed text appears only once the ViewModel's state
    // reflects the UpdateFeedbackEmail intent.
    val state by viewModel.state.collectAsState()
    TextField(
        value = state.feedbackEmail,
        onValueChange = {
            viewModel.handleIntent(UpdateFeedbackEmail(it))
        },
        modifier = modifier,
        textStyle = TextStyle(
            color = colors.inputText, textAlign = TextAlign.Start
        ),
        placeholder = { Text(stringResource(R.string.email)) },
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = colors.inputBackground,
            unfocusedContainerColor = colors.inputBackground,
            disabledContainerColor = colors.inputBackground,
            focusedIndicatorColor = colors.inputBackground,
            unfocusedIndicatorColor = colors.inputDivider
        ),

        )
}

@Composable
fun InputFeedbackView(viewModel: FeedBackViewModel, modifier: Modifier) {
    val colors = localTheme.current
    // The content field is controlled by state.feedbackContent in the same way as the email field.
    val state by viewModel.state.collectAsState()
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) lets the text field take all height in this Column that the image row below
        // does not use.
        TextField(
            value = state.feedbackContent,
            onValueChange = {
                viewModel.handleIntent(UpdateFeedBackContent(it))
            },
            modifier = Modifier.fillMaxWidth().weight(1f),
            textStyle = TextStyle(
                color = colors.inputText, textAlign = TextAlign.Start
            ),
            placeholder = { Text(stringResource(R.string.problem_description)) },
            colors = TextFieldDefaults.colors(
                focusedContainerColor = colors.inputBackground,
                unfocusedContainerColor = colors.inputBackground,
                disabledContainerColor = colors.inputBackground,
                focusedIndicatorColor = colors.inputIndicator,
                unfocusedIndicatorColor = colors.inputIndicator
            ),

            )

        // The picker tile sends AddNewPicEvent with no data. Removal sends RemovePicUri with the
        // tapped Uri. The row shows state.imagePath.
        ImagePickerScreen(state.imagePath, { viewModel.handleIntent(AddNewPicEvent) }, {
            viewModel.handleIntent(RemovePicUri(it))
        })
    }
}

@Composable
fun ProfileView(viewModel: FeedBackViewModel) {
    val colors = localTheme.current
    val context = LocalContext.current
    // One collected state drives both the submit condition and the loading overlay.
    val state by viewModel.state.collectAsState()
    Box(
        contentAlignment = Alignment.TopStart, modifier = Modifier.fillMaxSize().background(colors.pageBackground)
    ) {
        Column(
            horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top,
            modifier = Modifier.fillMaxSize()
        ) {
            Text(
                text = stringResource(R.string.problem_description),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = contentPadding),
                fontSize = 15.sp,
                color = colors.titleText
            )
            // This weight(1f) and the bottom Spacer's weight(2f) split the Column's free height
            // 1:2 after the fixed-size children are measured. For example, 600dp free gives 200dp
            // to the input area and 400dp below the button.
            InputFeedbackView(
                viewModel,
                Modifier.fillMaxWidth().weight(1f).background(colors.inputAreaBackground)
            )
            Spacer(modifier = Modifier.fillMaxWidth().height(16.dp))

            InputEmailView(
                viewModel,
                Modifier.fillMaxWidth().padding(vertical = 5.dp, horizontal = 0.dp)
                    .background(colors.inputAreaBackground)
            )
            /// 按钮
            val submitStatus = state.feedbackContent.isNotEmpty() && state.feedbackEmail.isNotEmpty()
            // submitStatus feeds only this log line, and the button below recomputes the same
            // condition. Both fields must be non-empty, and whitespace-only text counts as
            // non-empty.
            ServiceUtils.logVerbose("submitButtonStatus --> ${submitStatus}")
            Spacer(Modifier.height(12.dp))
            Box(
                contentAlignment = Alignment.TopStart, modifier = Modifier.padding(
                    vertical = 0.dp, horizontal = contentPadding
                )
            ) {
                // SubmitFeedBackEvent carries no arguments, so the ViewModel submits from its own
                // state.
                LoginSubmitButton(
                    text = stringResource(R.string.submit),
                    enabled = state.feedbackContent.isNotEmpty() && state.feedbackEmail.isNotEmpty(),
                    onClick = { viewModel.handleIntent(SubmitFeedBackEvent) }
                )
            }

            Spacer(modifier = Modifier.fillMaxWidth().weight(2f))
        }

        // FullScreenLoading is drawn last in the Box, so it is layered above the whole form, and
        // it is driven by state.isLoading.
        FullScreenLoading(state.isLoading)
    }
}
