package app.channel2

import android.text.TextUtils
import app.json.JsonSerializer
import app.log.JsonLogger
import app.logtag.LogTag
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.models.results.ChannelInfo
import java.time.Instant
import kotlin.random.Random

object ChannelInfoMapper {

    fun toListViewItem(item: ChannelInfo): ChannelListViewItem {
        // The copy is made by writing the source to JSON and reading it back as the list view
        // type.
        val json = JsonSerializer(1).toJson(item)
        var item2 =
            JsonSerializer(1).fromJson(ChannelListViewItem::class.java, json) as ChannelListViewItem
        if (TextUtils.isEmpty(item2.channelAvatar)) {
            // When there is no avatar, channelName must be non-null and non-empty, or this line
            // throws.
            item2.channelNameFirst = item2.channelName!!.substring(0, 1)
            // Only the first two comma-separated entries are used, so "#A,#B,#C" gives "#A" and
            // "#B". A single colour falls through to a random pair.
            if (!TextUtils.isEmpty(item2.channelAvatarColor)
                && item2.channelAvatarColor!!.split(",").size > 1
            ) {
                item2.channelAvatarColor1 =
                    item2.channelAvatarColor!!.split(",")[0].trim()
                item2.channelAvatarColor2 =
                    item2.channelAvatarColor!!.split(",")[1].trim()
            } else {
                // No usable avatar colour: pick one of the preset gradients at random
                val a = Random.nextInt(5)
                // nextInt(5) yields 0..4, so every branch overwrites this default, which equals
                // case 4.
                var b = "#FFB199,#FF0844"
                when (a) {
                    0 -> {
                        b = "#F6D365,#FDA085"
                    }

                    1 -> {
                        b = "#1FDDE6,#289AFF"
                    }

                    2 -> {
                        b = "#EE609C,#B766D8"
                    }

                    3 -> {
                        b = "#37ECBA,#72AFD3"
                    }

                    4 -> {
                        b = "#FFB199,#FF0844"
                    }

                }
                item2.channelAvatarColor1 =
                    b.split(",")[0].trim()
                item2.channelAvatarColor2 =
                    b.split(",")[1].trim()
            }
        }
        // updatedAt must be an ISO-8601 instant, or Instant.parse throws.
        if (!TextUtils.isEmpty(item2.updatedAt)) {
            // Minutes elapsed since the last update
            var a = Instant.parse(item2.updatedAt!!).toEpochMilli()
            // Integer division truncates, so 90 seconds ago gives 1. A future updatedAt gives a
            // negative value.
            var b = (System.currentTimeMillis() - a) / 1000 / 60
            item2.updateTime = b.toInt()
            LogTag.of(this)
            JsonLogger.logVerbose("0===item====${b}")
        }

        LogTag.of(this)
        JsonLogger.logVerbose("===item====${JsonSerializer(1).toJson(item2)}")
        return item2
    }
}
