/*
 * Composable signature screen with three parts: a title bar with back and done actions, a drawing
 * board that hosts a LinePathView through AndroidView, and a row of hint text with undo and redo
 * icons. The AndroidView factory stores the view in mLinePathView, and the done handler, the undo
 * and redo clicks and the icon choice all read it from there. The view's status callback writes
 * Compose state, which hides the tip and switches the icons. Pen colour and width reach the view
 * through the update block.
 */
package app.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.pdf.eSignPDF.view.LinePathView
import image.requestStoragePermissions
import app.theme.CompositionLocals

@Composable
fun LinePathScreen(onFinishActivityClick: () -> Unit, onActionCallBack: (String?) -> Unit) {
    // Lets code outside AndroidView reach the view. It stays null until the factory runs, so every
    // read uses a safe call and does nothing before then.
    val mLinePathView = remember { mutableStateOf<LinePathView?>(null) }
    val colors = CompositionLocals.current
    val context = LocalContext.current
    // Starts true so the placeholder tip shows. Only the status callback sets it, and only to
    // false, so once the first callback fires the tip stays hidden for the life of this
    // composition.
    var mHideTipText by remember { mutableStateOf(true) }
    // Width and colour are held as state so that changing them reruns AndroidView's update block.
    // Nothing on this screen changes them, so the view always gets width 10 and black.
    val mPaintWidth = remember { mutableIntStateOf(10) }
    val mPenColor = remember { mutableStateOf(Color.Black) }
    // Used both as the view's own background and as the Compose background behind it, so the
    // rounded surface colour shows through the drawing.
    val mPaintBg = Color.Transparent
    // Both flags are set from the same callback value, so they always hold the same boolean.
    var isRedoComplete by remember { mutableStateOf(false) }
    var isUndoComplete by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 50.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title Section
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Unspecified tint draws the drawable in its own colours.
            Icon(
                painter = painterResource(id = R.drawable.ic_title_back),
                contentDescription = "Back",
                tint = Color.Unspecified,
                modifier = Modifier
                    .size(20.dp)
                    .clickable { onFinishActivityClick.invoke() }
            )

            Text(
                text = stringResource(R.string.input_name_title),
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight(450),
                    color = colors.textPrimary,
                    textAlign = TextAlign.Start
                )
            )

            // The done Text is passed as the trailing content lambda, with empty lambdas for the
            // other two arguments. The modifier pins it to the end of the title row.
            requestStoragePermissions(Modifier.align(Alignment.CenterEnd), {}, {}) {
                // The done button saves the signature and hands the image path to onActionCallBack.
                Text(
                    text = stringResource(R.string.input_name_done),
                    modifier = Modifier.clickable(onClick = remember(context, onActionCallBack) { SaveSignatureAction(context, onActionCallBack, mLinePathView) }),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight(450),
                        color = colors.textColor,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }

        // Drawing board
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 5.dp)
                .background(colors.background),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = colors.surface,
                        shape = RoundedCornerShape(16.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The factory builds the view once. Update runs after creation and again whenever
                // the state it reads changes.
                AndroidView(
                    factory = { context ->
                        LinePathView(context).apply {
                            setBackgroundColor(mPaintBg.toArgb())
                            // This runs from the view and writes Compose state, so the tip and
                            // both icons recompose in response.
                            setStatusCallback {
                                mHideTipText = false
                                isUndoComplete = it
                                isRedoComplete = it
                            }
                            // Writing this state inside the factory causes a recomposition. Icon
                            // selection then sees a non-null view.
                            mLinePathView.value = this
                        }
                    },
                    update = { view ->
                        view.setPaintColor(mPenColor.value.toArgb())
                        view.setPaintWidth(mPaintWidth.intValue)
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .background(mPaintBg)
                )
            }

            // Tips Section
            if (mHideTipText) {
                // Sits centred over the drawing board, and its text is shown only while
                // mHideTipText is true.
                Text(
                    text = stringResource(R.string.input_name_input_tips),
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight(450),
                        color = colors.textHint,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }

        // Undo/Redo Section
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.input_name_content_tips),
                modifier = Modifier
                    .weight(1f)
                    .height(20.dp),
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    color = colors.textSecondary
                )
            )

            // Chooses the plain undo icon only when the flag is false and the view is null or has
            // an empty paths list. For example, flag false with two paths gives the _2 variant.
            // The path list is read at composition time, so the icon refreshes only when some
            // state read here changes.
            val undoIconId = when{
                !isUndoComplete && mLinePathView.value?.paths?.isNotEmpty() != true -> R.drawable.icon_input_name_undo
                else -> R.drawable.icon_input_name_undo_2
            }
            Icon(
                painter = painterResource(id = undoIconId),
                contentDescription = "Undo",
                tint = Color.Unspecified,
                modifier = Modifier
                    .size(20.dp)
                    .clickable { mLinePathView.value?.undo() }
            )

            // Padding on an empty Spacer gives it 20dp on each side, 40dp wide in total.
            Spacer(modifier = Modifier.padding(horizontal = 20.dp))

            // Same rule as undo, applied to the redo flag and the undonePaths list.
            val redoIconId = when{
               !isRedoComplete && mLinePathView.value?.undonePaths?.isNotEmpty() != true -> R.drawable.icon_input_name_redo
               else -> R.drawable.icon_input_name_redo_2
           }
            Icon(
                painter = painterResource(id = redoIconId),
                contentDescription = "Redo",
                tint = Color.Unspecified,
                modifier = Modifier
                    .size(20.dp)
                    .clickable { mLinePathView.value?.redo() }
            )

            // A matching 40dp gap after redo keeps it away from the end of the row.
            Spacer(modifier = Modifier.padding(horizontal = 20.dp))
        }
    }
}
