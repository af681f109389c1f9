/*
 * Draws the white, rounded card for a password-check dialog: a close icon pinned to the top-right,
 * a large illustration, a title line, and a full-width confirm button, stacked and centred in a
 * Column. It holds no state of its own. The caller passes onConfirm and onClose and decides when
 * the card is shown or removed. Title and button colours come from the LocalAppColors composition
 * local.
 */
package app.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R

import app.theme.LocalAppColors

@Composable
fun CheckPwdDialogContent(onConfirm: () -> Unit, onClose: () -> Unit) {
            // The !! throws if no value is provided for LocalAppColors, so this must be composed
            // under a provider for it.
            val appColors = LocalAppColors.current!!
            // The order of the modifiers matters. Clip comes before background so the white fill
            // follows the 12dp corners. Padding comes after background so the 24dp/16dp inset sits
            // inside the white area rather than around it.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(color = Color.White)
                    .padding(horizontal = 24.dp, vertical = 16.dp)
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // The Column centres its children, so the close button needs a full-width
                    // wrapper whose TopEnd alignment pushes it to the right edge.
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                        // The 20dp size shrinks the IconButton below its usual touch target.
                        // Unspecified tint keeps the drawable's own colours.
                        IconButton(
                            onClick = onClose,
                            modifier = Modifier.size(20.dp),
                            content = {
                                Icon(
                                    painterResource(id = R.drawable.icon_share_pwd_close),
                                    contentDescription = null,
                                    tint = Color.Unspecified
                                )
                            }
                        )

                    }

                    // Padding is applied after the 130dp size, so it eats into that box. The image
                    // is drawn in 130dp wide by 130−8−12 = 110dp tall.
                    Icon(
                        painterResource(id = R.drawable.icon_share_pwd_content),
                        contentDescription = "Share Pwd Content",
                        modifier = Modifier
                            .size(130.dp)
                            .padding(top = 8.dp, bottom = 12.dp),
                        tint = androidx.compose.ui.graphics.Color.Unspecified
                    )

                    // FontWeight(450) sits between Normal (400) and Medium (500).
                    Text(
                        stringResource(R.string.share_check_pwd_dialog_title),
                        style = TextStyle(
                            color = appColors.r,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(450)
                        )
                    )

                    Spacer(Modifier.height(19.dp))

                    // Padding comes after fillMaxWidth, so the button spans the card's content
                    // width minus 72dp. With 280dp available, the button is 208dp wide.
                    Button(
                        onClick = onConfirm,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 36.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = appColors.a),
                        content = {
                            Text(stringResource(R.string.dialog_confirm), color = Color.White, fontSize = 14.sp)
                        }
                    )
                }

            }

}
