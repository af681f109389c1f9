/*
 * Draws one row or cell of a lazy list from a shared item list, picking one of three layouts by a
 * fixed integer kind. The caller builds one instance per list with the full item list, a colour
 * palette and the kind, then calls it with each index. Each call casts the element at that index
 * to the type its layout expects. Directory rows show a thumbnail and a file name, transfer rows
 * defer to FileListItem, and every other kind draws a round member avatar above a nickname.
 */
package app.channel.dialog

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.AvatarImage
import app.media.player.FileListItem
import app.theme.AppColors
import app.ui.compose.WindowStyler
import com.cloud.sophon.android.android.activities.channel.bean.ChannelMemberViewItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.LocalAvatarType
import transfer.UpDownItem
import app.ui.base.ImageLoad
import modifiers.clickable
import com.cloud.sophon.android.android.R

/**
 * Item content shared by the directory list, the transfer list and the channel member grid;
 * [kind] selects which one is drawn.
 */
class LazyItemContent(
    private val items: List<*>,
    private val palette: AppColors,
    private val kind: Int
) : @Composable (Any, Int) -> Unit {

    /**
     * Ignores scope and reads only index, so index must lie within items and the element there
     * must match the kind's type, or the cast throws ClassCastException.
     */
    @Composable
    override operator fun invoke(scope: Any, index: Int) {
        // Only 0 and 1 have named constants, so any other value, such as 2 or -1, falls through to
        // the member layout.
        when (kind) {
            ITEM_KIND_DIRECTORY -> {
                // Requires a list made of DirectoryListViewItem when kind is 0.
                val item = items[index] as DirectoryListViewItem
                Row(
                    modifier = Modifier.padding(start = 10.dp, top = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // A fixed 61 by 36 dp frame keeps every row the same height whatever the
                    // thumbnail's size. Box draws its children in order, so the play icon declared
                    // after the thumbnail is painted on top of it.
                    Box(
                        modifier = Modifier
                            .width(61.dp)
                            .height(36.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        ImageLoad.showDirectoryItem(item, Modifier.fillMaxSize())
                        // Only video files get the centred 20 dp play marker. Other extension
                        // types show the bare thumbnail.
                        if (item.fileExtensionType == FileExtensionType.VIDEO) {
                            Image(
                                painter = painterResource(R.drawable.ic_video_play_in_list),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .size(20.dp)
                            )
                        }
                    }
                    // With softWrap off and maxLines 1, a long file name stays on one line and
                    // ends in an ellipsis instead of growing the row.
                    Text(
                        text = item.fileName,
                        modifier = Modifier.padding(10.dp),
                        color = palette.p1,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            }

            ITEM_KIND_TRANSFER -> {
                // Requires a list made of UpDownItem when kind is 1.
                val item = items[index] as UpDownItem
                Column {
                    FileListItem(
                        fileItem = item,
                        colors = palette
                    )
                    // Adds an 8 dp gap under each transfer row, because the list itself sets no
                    // spacing between items.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }

            else -> {
                // Every kind other than 0 and 1 requires ChannelMemberViewItem elements.
                val item = items[index] as ChannelMemberViewItem
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // TextUtils.isEmpty is true for both null and "", so a member with either kind
                    // of avatar path gets a bundled picture instead of a loaded one.
                    if (TextUtils.isEmpty(item.avatar)) {
                        // The bundled picture is chosen by systemAvatarId alone. For example, an
                        // id that maps to AVATAR_3 shows icon_myself_avatar_04.
                        val type = LocalAvatarType.fromValue(item.systemAvatarId)
                        Image(
                            painter = painterResource(
                                id = when (type) {
                                    // Each enum value is offset by one from its drawable number,
                                    // AVATAR_0 to _01 through AVATAR_5 to _06. Any other value
                                    // falls back to _01.
                                    LocalAvatarType.AVATAR_0 -> R.drawable.icon_myself_avatar_01
                                    LocalAvatarType.AVATAR_1 -> R.drawable.icon_myself_avatar_02
                                    LocalAvatarType.AVATAR_2 -> R.drawable.icon_myself_avatar_03
                                    LocalAvatarType.AVATAR_3 -> R.drawable.icon_myself_avatar_04
                                    LocalAvatarType.AVATAR_4 -> R.drawable.icon_myself_avatar_05
                                    LocalAvatarType.AVATAR_5 -> R.drawable.icon_myself_avatar_06
                                    else -> R.drawable.icon_myself_avatar_01
                                }
                            ),
                            contentDescription = stringResource(id = R.string.main_me_avatar),
                            modifier = Modifier
                                .size(34.dp)
                                .background(palette.avatarBackground, CircleShape)
                                .clip(CircleShape)
                                .clickable { },
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // When a path is present, it is loaded remotely. Both the loading
                        // placeholder and the error image come from WindowStyler.getAvatarIcon for
                        // the same systemAvatarId, so a failed load still shows that member's
                        // bundled picture. The size, circle background and clip match the local
                        // branch, so both branches draw a 34 dp circle.
                        AvatarImage.Content(
                            path = item.avatar,
                            contentDescription = stringResource(id = R.string.main_me_avatar),
                            modifier = Modifier
                                .size(34.dp)
                                .background(
                                    color = palette.avatarBackground,
                                    shape = androidx.compose.foundation.shape.CircleShape
                                )
                                .clip(androidx.compose.foundation.shape.CircleShape)
                                .clickable { },
                            errorPlaceholder = painterResource(
                                WindowStyler.getAvatarIcon(
                                    LocalAvatarType.fromValue(
                                        item.systemAvatarId
                                    )
                                )
                            ),
                            placeholder = painterResource(
                                WindowStyler.getAvatarIcon(
                                    LocalAvatarType.fromValue(
                                        item.systemAvatarId
                                    )
                                )
                            ),
                            contentScale = ContentScale.Crop
                        )
                    }
                    // Uses the same one-line ellipsis rules as the directory name, so a long
                    // nickname cannot widen the grid cell.
                    Text(
                        text = item.nickname,
                        modifier = Modifier.padding(10.dp),
                        color = palette.p1,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            }
        }
    }

    /**
     * Private, so callers outside this class must pass the raw values 0 and 1, or any other number
     * for the member layout.
     */
    private companion object {
        const val ITEM_KIND_DIRECTORY = 0
        const val ITEM_KIND_TRANSFER = 1
    }
}
