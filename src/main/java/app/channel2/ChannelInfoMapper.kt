/*
 * Builds a ChannelListViewItem from a ChannelInfo by serializing it to JSON and reading that JSON
 * back as the view type, then fills in display-only fields. When no avatar image is set, it
 * derives a first character and a two-colour gradient, taken from the stored colour pair or else
 * from a random preset. When an update timestamp exists, it stores the whole minutes elapsed since
 * then. The finished item is logged as JSON before it is returned.
 */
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
        val json = JsonSerializer(1).toJson(item)
        var viewItem =
            JsonSerializer(1).fromJson(ChannelListViewItem::class.java, json) as ChannelListViewItem
        // The fallback avatar fields are filled only when channelAvatar is null or empty.
        if (TextUtils.isEmpty(viewItem.channelAvatar)) {
            // channelName must be non-null and at least one character long here, or this line
            // throws.
            viewItem.channelNameFirst = viewItem.channelName!!.substring(0, 1)
            // The stored colour needs at least two comma-separated parts: "a, b" gives "a" and "b"
            // after trimming, and any parts after the second are ignored.
            if (!TextUtils.isEmpty(viewItem.channelAvatarColor)
                && viewItem.channelAvatarColor!!.split(",").size > 1
            ) {
                viewItem.channelAvatarColor1 =
                    viewItem.channelAvatarColor!!.split(",")[0].trim()
                viewItem.channelAvatarColor2 =
                    viewItem.channelAvatarColor!!.split(",")[1].trim()
            } else {
                // No usable avatar colour: pick one of the preset gradients at random
                val paletteIndex = Random.nextInt(5)
                // Random.nextInt(5) yields 0 to 4 and every value has a branch, so this initial
                // value is always reassigned; it equals the index-4 pair.
                var colors = "#FFB199,#FF0844"
                when (paletteIndex) {
                    0 -> {
                        colors = "#F6D365,#FDA085"
                    }

                    1 -> {
                        colors = "#1FDDE6,#289AFF"
                    }

                    2 -> {
                        colors = "#EE609C,#B766D8"
                    }

                    3 -> {
                        colors = "#37ECBA,#72AFD3"
                    }

                    4 -> {
                        colors = "#FFB199,#FF0844"
                    }

                }
                viewItem.channelAvatarColor1 =
                    colors.split(",")[0].trim()
                viewItem.channelAvatarColor2 =
                    colors.split(",")[1].trim()
            }
        }
        // updatedAt must be ISO-8601 instant text that Instant.parse accepts, or parsing throws.
        if (!TextUtils.isEmpty(viewItem.updatedAt)) {
            // Minutes elapsed since the last update
            var updatedAtMillis = Instant.parse(viewItem.updatedAt!!).toEpochMilli()
            // Integer division truncates: 150,000 ms elapsed gives 150 s and then 2 minutes, and a
            // timestamp in the future gives a negative count.
            var minutes = (System.currentTimeMillis() - updatedAtMillis) / 1000 / 60
            // Narrowing Long to Int keeps only the low 32 bits.
            viewItem.updateTime = minutes.toInt()
            LogTag.of(this)
            JsonLogger.logVerbose("0===item====${minutes}")
        }

        LogTag.of(this)
        JsonLogger.logVerbose("===item====${JsonSerializer(1).toJson(viewItem)}")
        return viewItem
    }
}
