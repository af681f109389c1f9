/*
 * Renders one page of the new-user guide pager from the shared page model. The page shows a title
 * and a description chosen from the page's name, a video area that takes the remaining height, and
 * the ShowButton row at the bottom. On the last page, and only when the model's uiType is
 * UserType.NEW, it also shows a back image that runs a GuideCloseAction. The video area gets its
 * player from GuideVideoCache, and PlayerViewBinder creates the PlayerView and later rebinds the
 * player to it.
 */
package app.newuser

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import app.ads4.GuideVideoCache
import app.image.rememberAsyncImagePainter
import app.newuser.GuideCloseAction
import app.splash.olduser.UserType
import app.theme.AppColors
import app.ui.compose.ModifierHelpers
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.results.GuidePageDatabase

/**
 * 播放小视频
 */
class NewUserPageContent(
    private val pageInfo: State<NewUserModel>,
    private val navigator: NewUserViewModel,
    private val palette: AppColors,) : @Composable (PagerScope, Int) -> Unit {
    /**
     * Because the class implements the composable function type, an instance can be passed
     * directly as pager page content, which the pager calls with its scope and the page index.
     */
    @Composable
    override fun invoke(scope: PagerScope, index: Int) {

        // The index must be within dataList, because the list's get throws for an index outside
        // it.
        val data = pageInfo.value.dataList[index]

        // With five entries, only index 4 counts as last, and only that page can show the back
        // button.
        val isLast = index == pageInfo.value.dataList.size - 1

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {

            // 顶部返回按钮
            if (isLast && pageInfo.value.uiType == UserType.NEW) {

                // Remembering the interaction source keeps the same instance across
                // recompositions, and setting indication to null below means a tap draws no
                // ripple.
                val interactionSource = remember { MutableInteractionSource() }

                // Keyed on data and navigator, so the action is built again only when the page
                // item or the view model changes.
                val onReturnClick = remember(data, navigator) {
                    GuideCloseAction(data, navigator)
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 46.dp),
                    contentAlignment = Alignment.TopEnd
                ) {
                    Image(
                        painter = rememberAsyncImagePainter(R.drawable.icon_back_old_user_view),
                        modifier = ModifierHelpers.roundClip(25, Modifier)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { onReturnClick() }
                            ),
                        contentDescription = "Back"
                    )
                }
            }

            // As the later child of the Box, this Column is drawn over the back button, so
            // anything clickable added to its top 70 dp would sit above that button.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(150.dp)
                        .padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 70 dp gap, the two-line title, the 6 dp gap and the two-line description
                    // all share this column's fixed 150 dp height.
                    Spacer(modifier = Modifier.height(70.dp))

                    // 标题动态
                    val title = when {
                        // The branches are checked in order and the first substring match wins, so
                        // a name such as "pdf_channel" gets the pdf title. A name that matches
                        // none gets an empty title.
                        data.name.contains("upload_download") -> stringResource(R.string.unlimited_transfer_speeds)
                        data.name.contains("social_backup") -> stringResource(R.string.save_social_files_in_one_tap)
                        data.name.contains("cloud_download") -> stringResource(R.string.browser_cloud_download)
                        data.name.contains("pdf") -> stringResource(R.string.pdf_all_in_one_toolbox)
                        data.name.contains("channel") -> stringResource(R.string.group_file_sharing)
                        else -> ""
                    }
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.titleLarge.copy(
                            color = palette.titleColor,
                            fontSize = 24.sp
                        )
                    )
                    Spacer(modifier = Modifier.height(6.dp))

                    // 描述动态
                    val description = when {
                        // The order here matches the title's, so each name gets a paired title and
                        // description. A new page type needs a branch in both when blocks.
                        data.name.contains("upload_download") -> stringResource(R.string._80_faster_with_sophon)
                        data.name.contains("social_backup") -> stringResource(R.string.send_a_link_to_save_instantly)
                        data.name.contains("cloud_download") -> stringResource(R.string.batch_save_web_videos)
                        data.name.contains("pdf") -> stringResource(R.string.edit_convert_pdfs_in_one_place)
                        data.name.contains("channel") -> stringResource(R.string.join_groups_get_files)
                        else -> ""
                    }

                    // The description colour is a fixed grey and is not taken from palette.
                    Text(
                        text = description,
                        modifier = Modifier.fillMaxWidth(),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyLarge.copy(
                            color = Color(0xFF989898),
                            fontSize = 18.sp,
                        )
                    )
                }

                // 视频层
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.dp)
                        .weight(1f)
                        .background(Color.White)
                ) {
                    // Keyed on imageUrl, so a player is fetched again only when that value
                    // changes. The weighted box above with height 0 dp takes all the height the
                    // text column and ShowButton leave.
                    val player = remember(data.imageUrl) { GuideVideoCache.getPlayer(data.imageUrl) }
                    // The factory runs once per view creation and casts the binder's result to
                    // PlayerView. The update lambda runs on recomposition and attaches the current
                    // remembered player if the view holds a different one.
                    AndroidView(
                        factory = { context -> PlayerViewBinder(player, 0).invoke(context) as PlayerView },
                        modifier = Modifier.fillMaxSize().background(Color.White),
                        update = { playerView -> PlayerViewBinder(player, 1).invoke(playerView) }
                    )
                }

                // Placed after the weighted video box, so it stays at the bottom of the page.
                ShowButton(navigator,isLast,data)
            }
        }
    }


}
