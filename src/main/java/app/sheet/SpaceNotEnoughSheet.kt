/*
 * Draws the body of a sheet that tells the user their cloud storage is full. It shows a title with
 * a used/total capacity line, two bulleted explanation lines, a purchase button and an "organize
 * files" link. Colors, both click callbacks and the two space strings are fixed when the class is
 * constructed, and the host calls invoke with its ColumnScope. The outer Box stacks a card, which
 * starts 40dp down, under a 138dp illustration pinned to the top-right corner. The purchase
 * button's label is chosen from the current user's vip type, read while composing.
 */
package app.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.VipType
import app.download.UserRepository
import app.download.UserStorageManager
import app.theme.AppColors

/**
 * usedSpace and totalSpace are inserted into the text exactly as given, so any units or rounding
 * must already be applied by the caller. The two callbacks run directly from the click handlers,
 * once per tap.
 */
class SpaceNotEnoughSheet(
    private val colors: AppColors,
    private val onBuyClick: () -> Unit,
    private val onOrganizeClick: () -> Unit,
    private val usedSpace: String,
    private val totalSpace: String
) {

    /**
     * Because invoke is an operator, an instance can be called like a function inside a host
     * column's content lambda, passing that lambda's receiver as scope.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        with(scope) {
            // The card and the illustration are children of this one Box, so the Image declared
            // after the card is drawn over it instead of being laid out beside it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.sheetBackground),
                contentAlignment = Alignment.Center
            ) {
                // The 40dp top padding comes before the background, so the rounded card starts
                // 40dp down and only the sheet background shows above it. The 138dp illustration
                // aligned TopEnd therefore rises 40dp above the card's edge and overlaps its top
                // 98dp.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 40.dp)
                        .background(
                            colors.cardBackground, RoundedCornerShape(
                                topStart = 12.dp, topEnd = 12.dp
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colors.cardBackground, RoundedCornerShape(12.dp))
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(Modifier.height(5.dp))

                        // The 138dp end padding equals the illustration's width, so the title and
                        // capacity lines wrap before running underneath the picture.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(colors.cardBackground, RoundedCornerShape(12.dp))
                                .padding(end = 138.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.insufficient_cloud_space),
                                style = MaterialTheme.typography.titleMedium.copy(fontSize = 18.sp, color = colors.textPrimary),
                            )
                            Spacer(Modifier.height(10.dp))
                            // Worked example: with usedSpace "9.8 GB" and totalSpace "10 GB", the
                            // text is the memory_capacity string followed by ": 9.8 GB / 10 GB".
                            Text(
                                text = ("${stringResource(R.string.memory_capacity)}: ".plus(usedSpace).plus(" / ").plus(totalSpace)),
                                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 12.sp, color = colors.textSecondary)
                            )
                        }

                        Spacer(Modifier.height(26.dp))
                        // The tips background fills the card's full inner width, while the inner
                        // column adds its own 16dp padding around the two bullet rows.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(colors.tipsBackground),
                            contentAlignment = Alignment.Center
                        ){
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.Top,
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    // A 14dp box centers the 6dp dot. With the row aligned to Top,
                                    // this keeps the dot level with the first line of a
                                    // description that wraps over several lines.
                                    Box(modifier = Modifier.size(14.dp), contentAlignment = Alignment.Center){
                                        Image(
                                            painter = painterResource(R.drawable.ic_no_space_dot),
                                            contentDescription = null,
                                            modifier = Modifier.size(6.dp)
                                        )
                                    }
                                    Spacer(Modifier.width(10.dp))
                                    Text(
                                        text = stringResource(R.string.insufficient_space_description_1),
                                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp, color = colors.textPrimary)
                                    )
                                }
                                // The second bullet row repeats the first row's layout and differs
                                // only in its string resource.
                                Spacer(Modifier.height(16.dp))
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.Top,
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    Box(modifier = Modifier.size(14.dp), contentAlignment = Alignment.Center){
                                        Image(
                                            painter = painterResource(R.drawable.ic_no_space_dot),
                                            contentDescription = null,
                                            modifier = Modifier.size(6.dp)
                                        )
                                    }
                                    Spacer(Modifier.width(10.dp))
                                    Text(
                                        text = stringResource(R.string.insufficient_space_description_2),
                                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp, color = colors.textPrimary)
                                    )
                                }
                            }
                        }
                        Spacer(Modifier.height(25.dp))
                        // fromEntity is called with a safe call. If it returns null, vipType
                        // becomes null, and null != VipType.REGULAR is true, so a missing user
                        // takes the same branch as a vip user. The value is recomputed from
                        // UserRepository and UserStorageManager on every composition of this
                        // block.
                        val isVipOrSuperVip = UserDto.fromEntity(
                            UserRepository.currentUser,
                            UserStorageManager.cachedEntity
                        )?.vipType != VipType.REGULAR
                        //功能购买按钮
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(55.dp)
                                .background(colors.buttonBackground, RoundedCornerShape(16.dp))
                                .clickable { onBuyClick() },
                            contentAlignment = Alignment.Center,

                            ) {
                            // Only the label changes with vip status. Both labels trigger the same
                            // onBuyClick, so any difference in behavior is left to the caller.
                            Text(
                                text = stringResource(if(isVipOrSuperVip) R.string.space_not_enough_btn else R.string.buy_space),
                                style = MaterialTheme.typography.titleLarge.copy(fontSize = 16.sp, color = colors.buttonText)
                            )
                        }
                        Spacer(Modifier.height(17.dp))
                        // This Box has no fillMaxWidth, so it wraps the link text and the parent
                        // column's CenterHorizontally centers it. The clickable area is only as
                        // large as the text.
                        Box(
                            modifier = Modifier
                                .clickable { onOrganizeClick() },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(R.string.organize_files),
                                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 16.sp, color = colors.textLink)
                            )
                        }
                        // The 30dp spacer at the bottom sits inside the card's own 16dp padding,
                        // giving the content 46dp of space below the link.
                        Spacer(Modifier.height(30.dp))
                    }
                }

                // The illustration is declared after the card in the same Box, so it is painted on
                // top of the card. It has no content description, so accessibility services skip
                // it.
                Image(
                    painter = painterResource(R.drawable.ic_no_space_tips),
                    contentDescription = null,
                    modifier = Modifier
                        .size(138.dp)
                        .align(Alignment.TopEnd)
                )
            }
        }
    }
}
