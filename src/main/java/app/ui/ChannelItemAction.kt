/*
 * Callback object that runs one of three actions on a target chosen at construction: clearing a
 * PermissionRequester's pending continuation, opening a channel's detail screen, or passing a
 * clicked channel item to a HomeViewModel.
 */
package app.ui

import android.content.Context
import api.ApiHosts
import app.channel.events.HomeViewModel
import app.util2.CommonUtils
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

/**
 * 回调处理：清除挂起的权限请求、按是否为频道所有者打开对应的频道详情，
 * 或将频道列表项交给 HomeViewModel 处理。
 */
class ChannelItemAction(val target: Any, val action: Int) :
    (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (action) {
            // PermissionRequester registers this action as its cancellation handler, so the value
            // argument is ignored here.
            0 -> {
                // 续体结束后清除引用
                (target as PermissionRequester).continuation = null
            }

            1 -> {
                val item = value as ChannelListViewItem
                // An owner (isOwner equal to 1) gets the owner's detail screen; every other value
                // opens the join detail screen.
                when (item.isOwner) {
                    1 -> CommonUtils.openDetailChannel(target as Context, item)
                    else -> ApiHosts.openJoinDetailChannel(target as Context, item)
                }
            }

            else -> {
                val item = value as ChannelListViewItem
                (target as HomeViewModel).onChannelItemClick(item)
            }
        }
        return Unit
    }
}
