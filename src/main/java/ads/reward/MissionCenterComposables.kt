/*
 * Builds the Compose UI for a mission center screen: a fixed background image, a top bar with back
 * and rules buttons, and a body that shows a spinner while the view model state reports isLoading
 * and otherwise a lazy list filled by MissionCenterTaskList. MissionCenterScreen reads
 * RewardAdViewModel.state and emits once through MissionCenterEventEmitter on first composition.
 * It then draws a rules bottom sheet, a full-screen loading overlay and a dialog on top of that
 * content, each shown by its own flag. MissionListItem turns a UserTasksResult taskType into an
 * icon, title, progress line and button label. MissionCenterCountShow lays out a five-slot row and
 * an unlock button, and MissionCenterCountItem draws one slot labelled 1/5 to 4/5 or Premium.
 * DarkButton and AnimatedButton are the two action buttons; AnimatedButton drops its clicks and
 * its animation while locked.
 */
@file:JvmName("MissionCenterComposables")
package ads.reward

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.results.UserTasksResult
import app.theme.LocalAppColors
import app.actions.LinePathActions
import app.ui.base.FullScreenLoading
import modifiers.clickAction
import android.widget.ImageView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import com.bumptech.glide.Glide

/**
 * Root screen composable; it recomposes whenever viewModel.state emits, and state.value is read in
 * several places below, so each read picks up the latest snapshot.
 */
@Composable
@JvmName("missionCenterScreen")
fun MissionCenterScreen(viewModel: RewardAdViewModel) {
    // 收集状态
    val state = viewModel.state.collectAsState()
    val context = LocalContext.current
    // Flag that decides whether the rules sheet is shown (read at the bottom of the outer Box);
    // remember keeps it across recompositions but not across recreation of the hosting activity.
    val currentOnRewardItemClick = remember { mutableStateOf(false) }

    // The Unit key never changes, so the emit runs once when the screen enters composition and is
    // cancelled if it leaves; later recompositions do not emit again.
    LaunchedEffect(Unit) {
        MissionCenterEventEmitter(viewModel).emit()
    }

    // 事件处理
    // 添加返回点击。
    BackHandler(enabled = true, onBack = MissionActionCallback(viewModel,0))


    // Children of this Box are stacked in order, so the background sits lowest and the later
    // overlays (rules sheet, FullScreenLoading, dialog) draw above the list.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // 背景图
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(400.dp),
            contentAlignment = Alignment.TopStart
        ){
            // The background box is only 400dp tall, so FillBounds stretches the image to the full
            // width and lets it set its own height inside that box; content below 400dp has no
            // image behind it.
            Image(
                modifier = Modifier
                    .fillMaxWidth(),
                painter = painterResource(id = R.drawable.icon_mission_center_bg),
                contentDescription = "context",
                contentScale = ContentScale.FillBounds
            )
        }

        // statusBarsPadding keeps the top bar and list clear of the status bar, while the
        // background image above is not padded and runs under it.
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The back button uses the same MissionActionCallback(viewModel, 0) as the system back
            // handler, so both kinds of back press go down one path.
            MissionCenterTab(
                onBack = MissionActionCallback(viewModel,0),
                onRules = { LinePathActions(currentOnRewardItemClick,6)() },
            )

            // 展示内容
            if (state.value.isLoading) {
                // While isLoading is true the list is not composed at all; the spinner fills the
                // space under the top bar.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            } else {

                // The whole task list is placed as one lazy item, so LazyColumn only supplies
                // scrolling here; everything inside MissionCenterTaskList is composed and measured
                // as a single unit rather than row by row.
                val rewardItemClickAndRemindAds: LazyListScope.() -> Unit = { item { with(MissionCenterTaskList(state, viewModel)) { Content() } } }

                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    content = rewardItemClickAndRemindAds
                )
            }

        }

        // The sheet is only in composition while the flag is true; leaving composition is what
        // removes it, so its dismiss callback must lead to the flag being cleared.
        if (currentOnRewardItemClick.value) {
            RulesDialog( onDismiss = { LinePathActions(currentOnRewardItemClick,7)() } )
        }

        // Driven by isOperationLoading, which is separate from isLoading, so this overlay can
        // cover an already loaded list during an operation.
        FullScreenLoading(
            state.value.isOperationLoading
        )

        // The dialog has a no-op onDismissRequest and turns off both back-press and outside-tap
        // dismissal, so it stays up until showDialog in the view model state becomes false.
        if (state.value.showDialog){
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false
                )
            ) {
                // usePlatformDefaultWidth = false lets DimmedOverlay size itself instead of being
                // held to the platform's default dialog width.
                DimmedOverlay(viewModel).Content()
            }
        }
    }
}


/**
 * Stateless top bar; all behaviour comes from the two callbacks passed in.
 */
@Composable
@JvmName("missionCenterTab")
fun MissionCenterTab(
    onBack:  () -> Unit,
    onRules:  () -> Unit,
) {
    // The weighted Spacer takes all free width, pushing the back button to the start and the rules
    // button to the end of the 50dp row.
    Row(
        modifier = Modifier
            .fillMaxWidth().height(50.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ){
        // 添加回退按钮
        Box(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(48.dp)
                .clickAction(onBack),
            contentAlignment = Alignment.Center
        ) {
            // The 48dp clickable box around a 30dp icon gives a larger tap target than the icon
            // itself.
            Image(
                painter = painterResource(id =  R.drawable.ic_back),
                contentDescription = stringResource(R.string.ic_title_back),
                modifier = Modifier
                    .size(30.dp)
            )
        }

        // 实行空格
        Spacer(modifier = Modifier.weight(1f))

        // 规则按钮
        Box(
            modifier = Modifier
                .clickAction(onRules),
            contentAlignment = Alignment.Center
        ){
            // The rules label is drawn over this 55x50dp image, centred by the Box alignment
            // applied to the Text below.
            Image(
                painter = painterResource(id =  R.drawable.icon_rules),
                contentDescription =null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.size(55.dp,50.dp)
            )
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(R.string.mission_rules),
                color = Color.White,
                fontSize = 12.sp
            )

        }
    }
}

/**
 * Opens the rules as a modal bottom sheet; swiping it away or tapping the scrim calls onDismiss,
 * the same callback as the confirm button inside.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun  RulesDialog(
    onDismiss:  () -> Unit = {},
) {
    val appColors = LocalAppColors.current
    // skipPartiallyExpanded makes the sheet open fully in one step, and dragHandle = null removes
    // the default handle because BottomDialog draws its own grey bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(12.dp),
        containerColor = appColors.surface,
        dragHandle = null,
    ) {
        BottomDialog(onDismiss)
    }
}

/**
 * Sheet content: a grey handle, a title, the rules text and a confirm button, all on a white
 * background with rounded top corners.
 */
@Composable
@JvmName("bottomDialog")
fun BottomDialog(
    onDismiss:  () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth().wrapContentHeight()
            .clip(RoundedCornerShape(
                topStart = 12.dp,
                topEnd = 12.dp
            ))
            .background(Color.White)
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Decorative 34x6dp handle centred at the top; it has no drag or click behaviour of its
        // own.
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .size(34.dp,6.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFFD9D9D9)) // 灰色顶部按钮
                .align(Alignment.CenterHorizontally)
        )

        Column(
            modifier = Modifier
                .fillMaxWidth().wrapContentHeight()
                .padding(horizontal = 15.dp).background(Color.White)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(modifier = Modifier.height(18.dp))
            // 标题
            Text(
                text = stringResource(R.string.activity_rules),
                color = Color(0xFF262626),
                fontSize = 16.sp
            )

            Spacer(modifier = Modifier.height(15.dp))

            // 内容
            Text(
                text = stringResource(R.string.activity_rules_content),
                color = Color(0xFF989898),
                fontSize = 14.sp,
            )

            // 底部按钮
            Spacer(modifier = Modifier.height(34.dp))
            // The confirm button calls the same onDismiss the sheet uses, so closing by button and
            // closing by gesture behave the same.
            Button(
                onClick =onDismiss,
                modifier = Modifier
                    .fillMaxWidth().height(50.dp)
                    .clip(RoundedCornerShape(16.dp)),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFF9D83B),
                    contentColor = Color.White,
                ),
                elevation =  ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp
                ),
            ){
                Text(text = stringResource(R.string.dialog_confirm))
            }
            Spacer(modifier = Modifier.height(10.dp))

        }


    }
}

/**
 * Banner row: when isPremium is false an extra headline sits above the watch-ads text; the
 * illustration on the right keeps a fixed 161dp width while the text column takes the rest.
 */
@Composable
@JvmName("missionCenterContext")
fun MissionCenterContext(
    isPremium:Boolean,
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(100.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        Box(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            contentAlignment = Alignment.CenterStart,
        ){
            Row(
                modifier = Modifier
                    .fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement =Arrangement.SpaceBetween
            ) {
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .weight(1f)
                    ,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    // For premium users only the second line is shown, so the column holds one
                    // line instead of two.
                    if(!isPremium){
                        Text(
                            text = stringResource(R.string.try_premium),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color.Black
                        )

                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    Text(
                        text = stringResource(R.string.watch_ads_only),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.Black
                    )
                }
                    Image(
                        modifier = Modifier
                            .width(161.dp).fillMaxHeight().padding(end = 9.dp),
                        painter = painterResource(id = R.drawable.icon_mission_center),
                        contentDescription = "context",
                        contentScale = ContentScale.FillBounds
                    )

            }
        }

    }
}

/**
 * Section header: a stretched background image with an icon and the daily-mission label drawn over
 * it, padded 15dp from the top-left.
 */
@Composable
@JvmName("missionCenterListTitle")
fun MissionCenterListTitle() {
    Box(
        modifier = Modifier.fillMaxWidth().height(50.dp),
        contentAlignment = Alignment.TopStart,
    ){
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(id = R.drawable.icon_mission_list_title_bg),
            contentDescription = "context",
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = Modifier.padding(15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement =Arrangement.Start
        ){

                Image(
                    modifier = Modifier.size(22.dp),
                    painter = painterResource(id = R.drawable.icon_mission_center_list_title),
                    contentDescription = "icon_mission_center_list_title",
                )

                Text(
                    text = stringResource(R.string.daily_mission),
                    modifier = Modifier.padding(start = 3.dp),
                    color = Color(0xFF562F1F),
                    fontWeight = FontWeight.Bold
                )

        }

    }
}

/**
 * One task row; the icon, title and button label come from result.taskType, the description from
 * taskType together with completedCount and maxPerDay, and the button is disabled once
 * result.isCompleted is true.
 */
@Composable
fun  MissionListItem(
    result: UserTasksResult,
    onClick: () -> Unit = {},
) {
    val context = LocalContext.current

    Row(
        modifier = Modifier
            .fillMaxWidth().padding(end = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ){
        // Defaults used when taskType matches no branch below, for example 0 or 11: the
        // unknown-task title, the start label and the list-title icon.
        var imageId = R.drawable.icon_mission_center_list_title
        var title = R.string.task_type_unknown
        var buttonText = R.string.task_button_start

        // Types 1, 2 and 6 to 10 all use the watch-now label; 7 to 10 also share icon 2's download
        // icon and differ only in title.
        when( result.taskType  ) {
            1 -> {
                title = R.string.task_type_watch_ad_for_transfer
                buttonText = R.string.task_button_watch_now
                imageId = R.drawable.icon_get_transfer
            }
            2 -> {
                title = R.string.task_type_watch_ad_for_space
                buttonText = R.string.task_button_watch_now
                imageId = R.drawable.icon_download
            }
            3 -> {
                title = R.string.task_type_watch_ad_get_premium
                buttonText = R.string.task_button_unlock_now
                imageId = R.drawable.icon_mission_count
            }
            4 -> {
                title = R.string.task_type_join_telegram
                buttonText = R.string.task_button_join_now
                imageId = R.drawable.ic_telegram
            }
            5 -> {
                title = R.string.task_type_share_files
                buttonText = R.string.task_button_share
                imageId = R.drawable.icon_share
            }
            6 -> {
                title = R.string.task_type_watch_ad_for_ad_free
                buttonText = R.string.task_button_watch_now
                imageId = R.drawable.icon_ad_free
            }
            7 -> {
                title = R.string.task_type_watch_ad_for_extract
                buttonText = R.string.task_button_watch_now
                imageId = R.drawable.icon_download
            }
            8 -> {
                title = R.string.task_type_watch_ad_for_operation
                buttonText = R.string.task_button_watch_now
                imageId = R.drawable.icon_download
            }
            9 -> {
                title = R.string.task_type_watch_ad_for_storage
                buttonText = R.string.task_button_watch_now
                imageId = R.drawable.icon_download
            }
            10 -> {
                title = R.string.task_type_watch_ad_for_pdf
                buttonText = R.string.task_button_watch_now
                imageId = R.drawable.icon_download
            }
        }

        Image(
            modifier = Modifier.padding(10.dp).size(49.dp),
            painter = painterResource(id = imageId),
            contentDescription = "",
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 10.dp).padding(end = 3.dp)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){

            // Titles and descriptions are read with context.getString, so they use the resources
            // of LocalContext as it is at this composition.
            var taskTitle =   context.getString(title)
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = taskTitle,
                color = Color(0xFF262626),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Spacer(modifier = Modifier.height(10.dp))

            // 显示进度信息
            val progressText = when (result.taskType) {
                // Counting tasks show plain text until at least one completion; for example
                // completedCount 3 and maxPerDay 5 format the progress string with 3 and 5, while
                // completedCount 0 gives the plain description.
                1, 2, 7, 8, 9, 10 -> {
                    if (result.completedCount >=1) {
                        context.getString(
                            R.string.task_description_watch_ad_with_progress,
                            result.completedCount,
                            result.maxPerDay
                        )
                    } else {
                        context.getString(R.string.task_description_watch_ad)
                    }
                }
                3 -> {
                    context.getString(R.string.task_description_watch_ad_get_premium)
                }
                4 -> {
                    context.getString(R.string.task_description_join_telegram)
                }
                5 -> {
                    context.getString(R.string.task_description_share_files)
                }
                // Type 6 follows the same at-least-one rule but with its own ad-free strings.
                6 -> {
                    // 免广告时长任务，显示进度
                    if (result.completedCount >=1) {
                        context.getString(R.string.task_description_watch_ad_free_with_progress,
                            result.completedCount,
                            result.maxPerDay
                        )
                    } else {
                        context.getString(R.string.task_description_watch_ad_free)
                    }
                }
                else -> {
                    // Any other taskType always formats completedCount and maxPerDay, even when
                    // completedCount is 0.
                    context.getString(
                        R.string.task_description_watch_ad_with_progress,
                        result.completedCount,
                        result.maxPerDay
                    )
                }
            }

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = progressText,
                color = Color(0xFF838383),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

        }

        // The label comes from the buttonText chosen in the taskType switch above.
        val bText =  context.getString(buttonText)
        DarkButton(
            text = bText,
            enabled  = !result.isCompleted,
            onClick =  onClick
        )

    }

}

/**
 * Premium track card: a header, a lazy row of exactly five slots from MissionTaskItemContent, and
 * the unlock button; onTaskClick receives the same result that built the card.
 */
@Composable
@JvmName("missionCenterCountShow")
fun  MissionCenterCountShow(result: UserTasksResult,locked: Boolean,onTaskClick: (UserTasksResult) -> Unit
) {
    val appColors = LocalAppColors.current
    val backgroundColor = appColors.surface

    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart,
    ){
        // 背景色
        Column(
            modifier = Modifier
                .fillMaxWidth().clip(RoundedCornerShape(15.dp)).background(backgroundColor).padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Row(
                modifier = Modifier
                    .padding(top = 10.dp).fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement =Arrangement.Start
            ){
                Image(
                    modifier = Modifier.padding(start = 15.dp).size(49.dp),
                    painter = painterResource(id = R.drawable.icon_mission_count),
                    contentDescription = "icon_mission_count",
                )

                Column(
                    modifier = Modifier
                        .padding(horizontal = 11.dp).fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    Text(
                        text = stringResource(R.string.get_premium),
                        color = Color(0xFF562F1F),
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(vertical = 4.dp)
                    )

                    Text(
                        text = stringResource(R.string.watch_5_videos),
                        color = Color(0xFF989889),
                        fontSize = 12.sp,
                         overflow = TextOverflow.Ellipsis,
                         maxLines = 1,
                    )
                }
            }
            // 图标
            Spacer(modifier = Modifier.height(24.dp))

            // items(5) fixes the slot count at five whatever the task data says; each slot gets
            // its index 0 to 4 and the shared locked flag.
            LazyRow(
                modifier =  Modifier
                    .fillMaxWidth().padding(horizontal = 10.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                content = { items(5) { with(MissionTaskItemContent(result, locked)) { Content(it) } } }
            )

            // 观看广告按钮
            Spacer(modifier = Modifier.height(14.dp))
            // locked is passed through, so while it is true AnimatedButton ignores taps and
            // onTaskClick is never called.
            AnimatedButton(
                modifier = Modifier,
                text  = stringResource(id = R.string.unlock_now),
                iconRes = R.drawable.icon_play,
                onClick = {
                    onTaskClick(result)
                },
                locked = locked
            )

        }

    }
}

/**
 * One slot of a five-step track: index 0 to 3 are the counted steps and index 4 is the premium
 * reward.
 */
@Composable
@JvmName("missionCenterCountItem")
fun MissionCenterCountItem(
    index: Int,
    isLocked:Boolean,
    premiumIfLocked:Boolean,
) {

    // For example index 0 gives "1/5", index 3 gives "4/5", and index 4 gives "Premium" instead of
    // "5/5".
    val overCounts = if (index == 4) "Premium" else "${ index +1}/5"

     Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
     ){
        var imageSrc: Painter
         // Either flag selects the locked images (premium_4 for the last slot, premium_1 for the
         // others); only when both are false are premium_3 and premium_2 used.
         if (premiumIfLocked || isLocked) {
             imageSrc = painterResource(
                 id = if (index == 4) R.drawable.icon_mission_premium_4 else R.drawable.icon_mission_premium_1
             )
         } else{
             imageSrc = painterResource(
                 id = if (index == 4) R.drawable.icon_mission_premium_3 else R.drawable.icon_mission_premium_2
             )
         }

        Image(
            modifier = Modifier
                .size(54.dp)
                , // 图标大小
            painter = imageSrc,
            contentDescription = "icon_mission_premium",
        )
        val  text = overCounts
        Spacer(modifier = Modifier.height(3.dp))

        Text(
            modifier = Modifier
                .fillMaxWidth()
            ,
            text = text,
            color = Color(0xFF989898),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

     }

}

/**
 * Fixed 93x39dp pill button; when disabled it switches to the grey container colours.
 */
@Composable
fun DarkButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier, // 用于更新 Modifier
    enabled: Boolean = true,
) {
    // The onClick is guarded by enabled as well as being passed to Button, so a disabled button
    // does not run the callback from either path.
    Button(
        onClick = { if (enabled) onClick() },
        modifier = modifier.width(93.dp).height(39.dp),
        shape =  RoundedCornerShape(90.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFF191A1D),
            contentColor = Color.White,
            disabledContainerColor = Color(0xFFCCCCCC),
            disabledContentColor = Color(0xFFFFFFFF)
        ),
        enabled = enabled,
        contentPadding = PaddingValues(horizontal = 8.dp)
    ) {
        // The label is clipped to one line with an ellipsis, since the button width is fixed at
        // 93dp.
        Box {
            // 按钮内容
            Text(
                modifier = Modifier.fillMaxSize(),
                text = text, color = Color.White,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

    }
}

/**
 * 231x60dp action button with an icon and label over either a static image (locked) or an animated
 * GIF (unlocked).
 */
@Composable
fun AnimatedButton(
    text: String,
    iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier, // 用于更新 Modifier
    locked :Boolean
){

    // The clickable modifier is only added while unlocked, so a locked button has no click
    // handling and no ripple at all.
    Box(
        modifier = Modifier.width(231.dp).height(60.dp)
            .then(
                if( ! locked ) Modifier.clickable { onClick() } else Modifier
            ),
        contentAlignment =Alignment.Center
    ){

        if( locked ){
            Image(
                painter = painterResource(R.drawable.icon_unlock__unenable_bg),
                contentDescription = "GIF background",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }else{
            // The factory runs once when the view is created, and Glide loads the GIF resource
            // into that ImageView with the view's own context; it is not reloaded on
            // recomposition.
            AndroidView(
                factory = { ImageView(it).apply { Glide.with(it).load(R.drawable.gif_button).into(this) } },
                modifier = Modifier.fillMaxSize()
            )
        }

        // The icon and text row is lifted 5dp above centre so it sits on the button face of the
        // background artwork.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp).offset(y = (-5).dp),
            horizontalArrangement =Arrangement.Center,
            verticalAlignment =Alignment.CenterVertically,
        ){
            Image(
                modifier = Modifier.size(36.dp),
                painter = painterResource(id = iconRes),
                contentDescription = "Button icon",

            )

            Text(
                modifier = Modifier.padding(start = 6.dp),
                text = text, color = Color.White,
                fontSize = 18.sp, fontWeight = FontWeight.Bold
            )
        }

    }

}
