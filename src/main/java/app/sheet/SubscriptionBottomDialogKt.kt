/*
 * Shows a subscription purchase bottom sheet with a two-column plan grid, a join button and footer
 * links, along with a top-up alert dialog. It also provides a header and a paged banner strip for
 * subscription dialogs. SubscriptionBottomDialog2 drives a ModalBottomSheetState from the caller's
 * visible flag and keeps the selected plan index. It passes that index to SubscriptionBottomView2,
 * which reports taps back through onSelect and returns join-button taps as onConfirm with that
 * index. When dismissible is true, WatchVideoToastDialogScreen replaces the sheet and the alert
 * entirely. SubscriptionDialogHeader and SubscriptionHorizontalPager take only a
 * SubscriptionDialogType and read theme colors.
 */
@file:JvmName("SubscriptionBottomDialogKt")

package app.sheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex

import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.SvgDecoder

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogBannerType
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.android.models.views.SubscriptionFooterLinks
import com.cloud.sophon.android.android.models.views.SubscriptionPlan2
import com.cloud.sophon.android.android.models.views.SubscriptionDialogItem

import app.theme.LocalColors
import app.ui.mission.WatchVideoToastDialogScreen
import subscription.view.FooterLinks
import subscription.view.SubscriptionJoinBtn
import app.directory3.DirectoryViewModel

import kotlinx.coroutines.launch

/**
 * Hosts the plan sheet and the top-up alert for one SubscriptionDialogItem. visible drives the
 * sheet animation, and showAlert gates the alert. viewModel is only checked for null, which
 * decides whether a swipe or outside-tap dismissal arms the alert. onConfirm receives the index of
 * the selected plan, starting at 0. onH5Click receives the position of a tapped footer link.
 * onFooterClick is called only from the dismissible branch, with the ordinal of item.dialogType.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionBottomDialog2(
    visible: Boolean,
    item: SubscriptionDialogItem,
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit,
    onCancel: () -> Unit = {},
    onH5Click: (Int) -> Unit,
    onFooterClick: (Int) -> Unit = {},
    dismissible: Boolean = false,
    showAlert: Boolean = false,
    viewModel: DirectoryViewModel? = null
) {
    // Returning here composes nothing, so no state is remembered and neither LaunchedEffect
    // starts, and changes to visible have no effect. If the list goes from empty back to
    // non-empty, the remembered state is created fresh, so the selection restarts at 0 and the
    // alert flag restarts at false.
    if (item.plans.isEmpty()) return

    // The theme colors come from a composition local, so every color below follows whatever
    // palette the surrounding theme provides.
    val colors = LocalColors.current

    //当前选中的会员类型
    var selectedMemberType by remember { mutableIntStateOf(0) }

    // 控制弹窗展示
    var showDialog      = remember { mutableStateOf(false) }

    // Tied to this composition, so hide coroutines launched from click handlers are cancelled if
    // the dialog leaves composition. The suspend call hide() cannot run directly inside a
    // non-suspending click lambda.
    val scope = rememberCoroutineScope()

    // With partial expansion skipped, show() animates straight to fully expanded, and the sheet
    // has only two resting states, hidden and expanded.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // 监听外部传入的visible来控制展示/隐藏
    LaunchedEffect(visible) {
        // Keyed on visible, so each change restarts the effect. A flip during an animation cancels
        // the running show() or hide() and starts the opposite one.
        if (visible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    //监听是否显示充值弹窗
    LaunchedEffect(showAlert) {
        // This effect only ever sets the flag to true. Turning showAlert back to false leaves
        // showDialog untouched, and only the Cancel and Continue buttons clear it again.
        if(showAlert) showDialog.value = true
    }

    //是否显示，小号开通的弹窗
    if(dismissible) {
        // In this branch neither the ModalBottomSheet nor the alert Dialog is composed, whatever
        // visible or showAlert say.
        var dialogType = item.dialogType;
        // All three callbacks call onDismiss only after the hide coroutine completes.
        // invokeOnCompletion also fires when that coroutine is cancelled, so onDismiss still runs
        // if the scope is torn down. The permission callback first reports the dialog type's
        // ordinal through onFooterClick. For example, an item whose dialogType is the third enum
        // entry reports 2, and only then starts the hide.
        WatchVideoToastDialogScreen(
            dialogType = dialogType,
            onGetPermissionClick = {
                onFooterClick(item.dialogType.ordinal)
                scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
            },
            onDismiss = {
                scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
            },
            onUpgradeClick = {
                scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
            }
        )
    }else {
        // 显示/隐藏 ModalBottomSheet
        if (sheetState.isVisible) {
            // The sheet stays in composition only while sheetState.isVisible, so it drops out once
            // hide() finishes. A swipe or outside tap calls onDismiss. It also raises the
            // alert flag, but only when a viewModel was passed; the alert then also needs
            // showAlert.
            ModalBottomSheet(
                onDismissRequest = {
                    if (viewModel != null) showDialog.value = true
                    onDismiss()
                },
                sheetState = sheetState,
                containerColor = colors.sheetContentColor,
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp
                ),
                dragHandle = {}
            ){
                // Selection state lives in the parent, and the view only reads selectedIndex and
                // writes back through onSelect. The view's onDismiss is wired to onConfirm with
                // the current index, so pressing join does not close the sheet here; the caller
                // must flip visible. Footer taps go to onH5Click, not onFooterClick.
                SubscriptionBottomView2(
                    plans = item.plans,
                    footerLinks = item.footerLinks,
                    selectedIndex = selectedMemberType,
                    onDismiss = { onConfirm(selectedMemberType) },
                    onSelect = { selectedMemberType = it },
                    onFooterClick = onH5Click
                )
            }
        }

        // 弹窗
        if (showDialog.value && showAlert ) {
            // The alert needs both the local flag and the caller's showAlert. Its onDismissRequest
            // is empty, so Back and outside taps leave it open, and only the two buttons close it.
            // Turning off the platform default width lets the fixed 312dp card width apply instead
            // of the platform's dialog width.
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(
                    usePlatformDefaultWidth = false,
                    decorFitsSystemWindows = false
                )
            ) {
                AnimatedVisibility(
                    visible = showDialog.value,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // A fixed-width white card with 12dp rounded corners, 16dp inner padding and a
                    // height that follows its content. Children are centered horizontally.
                    Column(
                        modifier = Modifier
                            .width(312.dp)
                            .background(Color.White, RoundedCornerShape(12.dp))
                            .wrapContentHeight()
                            .padding(16.dp)
                        ,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.height(24.dp))
                        // The title uses the theme's progressColor at 16sp bold, with 24dp padding
                        // on each side, and is centered.
                        Text(
                            text = stringResource(R.string.text_top_up_alert_title),
                            style = TextStyle(
                                color = colors.progressColor,
                                fontSize = 16.sp,
                                fontWeight  =  FontWeight.Bold
                            ),
                            textAlign = TextAlign.Center,
                            modifier  = Modifier.padding(24.dp,0.dp)
                        )
                        Spacer(modifier = Modifier.height(18.dp))
                        // The body text is start-aligned at 12sp and indented 16dp on each side
                        // inside the card's own 16dp padding.
                        Text(
                            text = stringResource(
                                R.string.text_top_up_alert_content
                            ),
                            style = TextStyle(
                                color = colors.titleColor,
                                fontSize = 12.sp,
                            ),
                            textAlign = TextAlign.Start,
                            modifier  = Modifier.padding(16.dp,0.dp)
                        )
                        Spacer(Modifier.height(18.dp))
                        // Both buttons carry weight(1f), so they split the width left after the
                        // 10dp spacer evenly. On a 312dp card with 16dp padding, each gets (280 -
                        // 10) / 2 = 135dp.
                        Row(modifier = Modifier.fillMaxWidth()){
                            Text(
                                text = stringResource(R.string.text_cancel),
                                modifier = Modifier
                                    .weight(1f)
                                    .clickable {
                                        // Cancel only clears the local flag and calls onCancel.
                                        // The sheet state is not touched, so the sheet stays
                                        // however it was.
                                        showDialog.value = false
                                        onCancel()
                                    },
                                style = TextStyle(
                                    color = colors.cancelTextColor,
                                    fontSize = 16.sp,
                                    textAlign = TextAlign.Center
                                ),

                            )
                            Spacer(Modifier.width(10.dp))
                            Text(
                                text = stringResource(R.string.text_continue),
                                modifier = Modifier
                                    .weight(1f)
                                    .clickable {
                                        // Continue clears the flag, then hides the sheet and calls
                                        // onDismiss once hiding ends. Because the flag is local,
                                        // the alert returns only when showAlert changes to true
                                        // again or a dismissal with a viewModel sets the flag.
                                        showDialog.value = false
                                        scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
                                    },
                                style = TextStyle(
                                    color = colors.yellowColor,
                                    fontSize = 16.sp,
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                    }

                }
            }
        }
    }
}


/**
 * Renders the plan grid, or a spinner when the list is empty, followed by the join button and the
 * footer links. The selection is hoisted to the caller. The only local state is the button text,
 * which switches to the tapped plan's title. onDismiss is what the join button calls.
 */
@Composable
fun SubscriptionBottomView2(
    plans: List<SubscriptionPlan2>,
    footerLinks: List<SubscriptionFooterLinks>,
    selectedIndex: Int,
    onDismiss: () -> Unit,
    onSelect: (Int) -> Unit,
    onFooterClick: (Int) -> Unit  // 点击 H5 链接
) {

    // Theme colors drive every border, background and text color below, with a selected and a
    // deselected variant for each plan cell.
    val colors = LocalColors.current

    // The context reads the default button string and builds the Coil image loader used inside
    // each cell.
    val context = LocalContext.current

    // 动态按钮文字，默认"立即升级"
    var buttonText by remember { mutableStateOf( context.getString(R.string.subsctiption_upgrade_now)) }


    // buttonText is read from resources once and remembered, so it keeps its value across
    // recompositions. The parent's default highlights plan 0, but the button keeps the default
    // upgrade text until the user taps a cell.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .background(colors.background)
    ) {

        // 中间套餐列表
        if(plans.isNotEmpty()){
            // 网格列表
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(colors.background)
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            ) {
                // Two fixed columns put plan index i in row i / 2 and column i % 2. The grid is
                // 180dp tall with 10dp vertical padding, leaving 160dp, so two 90dp rows need
                // 180dp. The second row is therefore partly hidden until the grid is scrolled. For
                // example, with three plans, index 2 sits alone in row 1, column 0.
                items(
                    count = plans.size,
                ) {  index ->
                    val plan = plans[index]

                    // Border and background switch on index == selectedIndex, so exactly one cell
                    // is highlighted when the index is in range, and none when it is out of range.
                    // A tap reports the index upward and sets the button text. Without the parent
                    // writing onSelect back into its state, the highlight would not move.
                    Box(
                        modifier = Modifier
                            .height(90.dp)
                            .fillMaxWidth()
                            .border(
                                width = 1.dp,
                                color = if (index == selectedIndex) colors.selectedColor else colors.deselectedColor,
                                shape = RoundedCornerShape(14.dp)
                            )
                            .background(
                                color = if (index == selectedIndex) colors.selectedBackground else colors.deselectedBackground,
                                shape = RoundedCornerShape(14.dp)
                            )
                            .clickable { onSelect(index)
                                // The join button then names the chosen plan.
                                buttonText = plan.title
                            },

                    ) {

                        // 右上角 bestTag 置顶
                        val bestTag = plan.discount.orEmpty()
                        // orEmpty turns a null discount into an empty string, so the tag is drawn
                        // only for a non-blank discount.
                        if (bestTag.isNotBlank()) {
                            //获取文字宽度，赋予给上面的矩形
                            val measurer = rememberTextMeasurer()
                            // Width and height come from the same text and style. Measurement
                            // returns pixels, which are converted to dp with the current density.
                            val density = LocalDensity.current
                            // The tag box is sized to the exact measured pixel size of its text,
                            // so there is no padding around the label. Measurement yields pixels,
                            // which are divided by density. For example, a 55px wide label at
                            // density 2.75 becomes a 20dp wide box.
                            val bestTagTextWidth = measurer.measure(
                                text = bestTag,
                                style = TextStyle(
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ).size.width
                            // The second measurement uses the same text and style, so its height
                            // matches the layout the first call measured.
                            val bestTagTextHeight = measurer.measure(
                                text = bestTag,
                                style = TextStyle(
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ).size.height

                            // zIndex 1 keeps the tag drawn over the centered text column, which
                            // has zIndex 0. In unselected cells both the background and the text
                            // are transparent, so the tag still takes its space but only the
                            // selected plan shows it. The bottomStart and topEnd corners are 10dp,
                            // against the cell's 14dp corners.
                            Box(
                                modifier = Modifier
                                    .zIndex(1f)
                                    .align(Alignment.TopEnd)
                                    .width(with(density) { bestTagTextWidth.toDp() })
                                    .height(with(density) { bestTagTextHeight.toDp() })
                                    .background(color = if (index == selectedIndex) colors.bestTagBackground else Color.Transparent,
                                        shape = RoundedCornerShape(
                                        bottomStart = 10.dp,
                                        topEnd = 10.dp
                                    ))       //左下和右上的半径
                            ) {
                                // The text uses the same 10sp normal style that was measured, so
                                // it fills the box exactly, and centering has no slack to
                                // distribute.
                                Text(
                                    text = bestTag,
                                    style = TextStyle(
                                         color = if (index == selectedIndex) colors.bestTagColor else Color.Transparent ,
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.Normal
                                    ),
                                    modifier = Modifier
                                        .padding(0.dp,0.dp,0.dp,0.dp)
                                        .align(Alignment.Center)
                                    ,
                                    textAlign = TextAlign.Center
                                )
                            }

                        }

                        // The column is centered vertically in the 90dp cell with a 16dp start
                        // inset. It stacks title, price row and name 10dp apart, and each line is
                        // limited to one row, so overflow becomes an ellipsis instead of growing
                        // the cell.
                        Column(
                            modifier = Modifier
                                .zIndex(0f)
                                .align(Alignment.Center)
                                .padding(16.dp,0.dp,0.dp,0.dp)
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(10.dp)
                        ){

                            // The title is 16sp bold and switches to the selected text color when
                            // this cell is the chosen one.
                            Text(plan.title, fontWeight = FontWeight.Bold, color =  if (index == selectedIndex)  colors.innerTextSelectedColor else colors.otherextDeselectedColor, fontSize = 16.sp,
                                maxLines = 1, // ✅ 限制一行
                                overflow = TextOverflow.Ellipsis // ✅ 超出部分省略号
                            )
                            // The price row lays out the first price, an optional 16dp icon and
                            // the second price, 8dp apart and centered vertically.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ){
                                // A null firstPrice shows as empty text rather than the word null.
                                Text(
                                    plan.firstPrice.orEmpty(), fontWeight = FontWeight.Normal, color =  if (index == selectedIndex)  colors.innerTextSelectedColor else colors.otherextDeselectedColor , fontSize = 16.sp,
                                    maxLines = 1, // ✅ 限制一行
                                    overflow = TextOverflow.Ellipsis // ✅ 超出部分省略号
                                )
                                // The loader registers Coil's SVG decoder so that an SVG source
                                // given to AsyncImage can be decoded, and it enables crossfade
                                // when the image arrives. It is built during composition of each
                                // cell.
                                val imageLoader = ImageLoader.Builder(context)
                                    .components {
                                        add(SvgDecoder.Factory())
                                    }
                                    .crossfade(true)
                                    .build()


                                    // SVG 图标
                                    // SubscriptionPlan2 carries no badge image, so none is drawn.
                                    val topRightImage = ""
                                    // AsyncImage is composed only for a non-empty source string.
                                    // Otherwise the row holds just the two prices.
                                    if(topRightImage.isNotEmpty()) {
                                        AsyncImage(
                                            model = topRightImage,
                                            imageLoader = imageLoader,
                                            contentDescription = "",
                                            modifier = Modifier
                                                .size(
                                                    width = 16.dp,
                                                    height = 16.dp
                                                )
                                        )
                                    }
                                // The second price is struck through only when it has visible
                                // text. A null or blank value gets no decoration and renders as
                                // empty text through orEmpty.
                                Text(
                                    plan.secondPrice.orEmpty(), style = TextStyle(
                                        fontWeight = FontWeight.Normal,
                                        color =  if (index == selectedIndex) colors.innerTextSelectedColor else colors.otherextDeselectedColor,
                                        fontSize = 12.sp,
                                        textDecoration = if (!plan.secondPrice.isNullOrBlank()) TextDecoration.LineThrough else TextDecoration.None
                                    ),
                                    maxLines = 1, // ✅ 限制一行
                                    overflow = TextOverflow.Ellipsis // ✅ 超出部分省略号
                                )

                            }
                            // plan.name is a third, smaller 12sp line in the same
                            // selection-dependent color.
                            Text(plan.name, fontWeight = FontWeight.Normal, color = if (index == selectedIndex) colors.innerTextSelectedColor else colors.otherextDeselectedColor , fontSize = 12.sp,
                                maxLines = 1, // ✅ 限制一行
                                overflow = TextOverflow.Ellipsis // ✅ 超出部分省略号
                            )

                        }

                    }
                }
            }
        }else{
            // The placeholder keeps the grid's 180dp height, so the button and footer below sit in
            // the same place whether plans are loaded or not.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp)
                    .background(colors.background)
                    .clickable(enabled = false) { },
                contentAlignment = Alignment.Center
            ){
                // The spinner's height is fixed at 150dp inside the 180dp placeholder and is
                // centered there in the theme's progress color.
                CircularProgressIndicator(
                    modifier = Modifier.height(150.dp).align(Alignment.Center),
                    color = colors.progressColor
                )
            }
        }


        // The join button below shows buttonText on a four-stop horizontal gradient. It calls
        // onDismiss, which SubscriptionBottomDialog2 turns into onConfirm with the selected index.
        Spacer(Modifier.height(10.dp))
        // 底部按钮
         SubscriptionJoinBtn(
             btnText=buttonText,
             textColor = colors.joinButtonColor,
             brush = Brush.horizontalGradient(
                 listOf(
                     colors.gradientStart,
                     colors.gradientMiddle1,
                     colors.gradientMiddle2,
                     colors.gradientEnd
                 )
             ),
             onJoinClick = onDismiss,
         )
        // 底部文字
        Spacer(Modifier.height(16.dp))
        // The tapped link is mapped back to a position with indexOf, which returns the first equal
        // element. Duplicate links therefore all report the first position. For example, with
        // links [A, B, A], tapping the last A reports 0.
        FooterLinks(
            modifier = Modifier.fillMaxWidth(),
            footerLinks = footerLinks,
            color = colors.footerLinkColor,
            onItemClick = { onFooterClick(footerLinks.indexOf(it)) }
        )
        Spacer(Modifier.height(20.dp))
    }
}

/**
 * Draws a title and description taken from the type's resource ids on a background panel with
 * rounded top corners, plus a 120dp full-width image in the same Box. The Box takes the height of
 * its taller child and the text panel is pinned to the bottom. The Image is declared later, so it
 * is painted over any part of the panel it overlaps.
 */
@Composable
fun SubscriptionDialogHeader(type: SubscriptionDialogType) {
    val colors = LocalColors.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // 头部背景
        Box(
            modifier = Modifier
                .fillMaxWidth()

        ) {
            // 标题区域
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(
                        color = colors.background,
                        shape = RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp
                        )
                    )
            ) {
                Spacer(modifier=Modifier.height(20.dp))
                // Title and description share a 16dp start inset. The spacer values of 20, 10 and
                // 23dp set the panel's padding above, between and below them.
                Text(
                    text = stringResource(type.titleResId),
                    modifier = Modifier.padding(start = 16.dp),
                    style = TextStyle(
                        color = colors.titleColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = stringResource(type.descriptionResId),
                    modifier = Modifier.padding(start = 16.dp),
                    style = TextStyle(
                        color = colors.titleColor,
                        fontSize = 12.sp
                    )
                )
                Spacer(modifier = Modifier.height(23.dp)) //间隔，拉开大框框的距离
            }

            // 图片区域
            Image(
                painter = painterResource(R.drawable.icon_subscription_dialog_title),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}



/**
 * Shows the banner entries as two swipeable pages of three, starting with the entry matched to
 * type. Each item is a 112 by 120dp box containing an outlined triangle and two one-line labels,
 * and a row of dots below marks the current page.
 */
@Composable
fun SubscriptionHorizontalPager(type: SubscriptionDialogType, backgroundColor: Color = Color.White) {

    val bgColor = backgroundColor
    val colors = LocalColors.current
    // 原始数据
    val source = SubscriptionDialogBannerType.entries
    // drop and take reject a negative count, so the mapped banner type must be present in entries.
    // An indexOf result of -1 would throw before anything is drawn.
    val startIndex = source.indexOf(SubscriptionDialogType.toSubscriptionDialogBannerType(type))
    // 循环排列
    val circularSource = source.drop(startIndex) + source.take(startIndex)
    // 分组
    val pageDataList = listOf(
        circularSource.take(3),
        circularSource.takeLast(3)
    )

    // Always 2, because pageDataList is built from exactly two slices. Both the pager and the dot
    // row read this same count.
    val pageCount = pageDataList.size
    // The pager state is remembered, so the current page survives recomposition. It starts at page
    // 0, which holds the matched entry.
    val pagerState = rememberPagerState(pageCount = { pageCount })
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(bgColor),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each page is a row of its three entries, spaced around the full width.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.background(bgColor),
        ) { page ->
            val pageData = pageDataList[page]
            // 每页 3 个
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                // Inside this loop, type names the banner entry and shadows the function's
                // parameter, so controlHeightDp, boldText and normalText all come from the entry.
                pageData.forEach { type ->
                    Box(
                        modifier = Modifier
                            .background(bgColor)
                            .width(112.dp)
                            .height(120.dp), contentAlignment = Alignment.TopCenter
                    ) {
                        // 绘制三角形边框
                        Canvas(modifier = Modifier.fillMaxSize()) {
                            // The path runs from the top center to the bottom-left corner, then
                            // the bottom-right corner, and close() draws the third side back to
                            // the apex. For example, at density 3 the 112 by 120dp box is 336 by
                            // 360px, giving vertices (168, 0), (0, 360) and (336, 360).
                            val trianglePath = Path().apply {
                                moveTo(size.width / 2, 0f)                  // 顶点
                                lineTo(0f, size.height)                     // 左下角
                                lineTo(size.width, size.height)             // 右下角
                                close()
                            }
                            // 描边
                            drawPath(
                                path = trianglePath,
                                color = colors.polygonBgColor,
                                style = Stroke(width = 1.dp.toPx())
                            )
                        }

                        // Works out to 0.4 times controlHeightDp minus 45, in dp. For example, 200
                        // gives 200 - 35 - 10 - 120 = 35dp. The result is positive only when
                        // controlHeightDp exceeds 112.5.
                        val bottomBoxHeight =
                            (type.controlHeightDp - 35 - 10 - (type.controlHeightDp * 0.6f)).dp
                        // The text column is pinned to the box's bottom and drawn above the canvas
                        // with zIndex 1. Its bold and medium labels are each one line, 6dp apart,
                        // with 8dp side padding.
                        Column(
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(bottomBoxHeight)
                                .align(Alignment.BottomCenter)
                                .padding(8.dp, 0.dp)
                                .zIndex(1f)
                        ) {
                            // 粗体
                            Text(
                                text = stringResource(type.boldText),
                                modifier = Modifier
                                    .fillMaxWidth(),
                                style = TextStyle(
                                    color = colors.titleColor,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Center,
                                    fontWeight = FontWeight.Bold,
                                ),
                                maxLines = 1, // ✅ 限制一行
                                overflow = TextOverflow.Ellipsis // ✅ 超出部分省略号
                            )
                            // 正常
                            Text(
                                text = stringResource(type.normalText),
                                modifier = Modifier
                                    .fillMaxWidth(),
                                style = TextStyle(
                                    color = colors.titleColor,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Center,
                                    fontWeight = FontWeight.Medium,
                                ),
                                maxLines = 1, // ✅ 限制一行
                                overflow = TextOverflow.Ellipsis // ✅ 超出部分省略号

                            )
                        }
                    }
                }
            }
        }
        // 页面指示器
        Row(
            modifier = Modifier
                .padding(6.dp)
                .background(bgColor)
                .wrapContentWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Draws one 4dp dot per page. Reading pagerState.currentPage during composition makes
            // the dots recompose when a swipe settles, so the current page's dot uses
            // pagerSelectedColor and the others are light gray.
            repeat(pageCount) { index ->
                Box(
                    modifier = Modifier
                        .size(4.dp)
                        .clip(CircleShape)
                        .background(if (index == pagerState.currentPage) colors.pagerSelectedColor else Color.LightGray)
                )
            }
        }
    }
}
