package ads.reward

data class LoadAdRequest(
    val adType: String,
    val adId: String,
    val isAdShow: Boolean,
    val isAdmob: Boolean
) : AdEventBase() {
    // Hash and text form list isAdShow first, then adType, adId and isAdmob.
    override fun hashCode(): Int {
        // Each step multiplies by 31, so reordering fields changes the hash. Equal requests still
        // hash alike.
        var result = isAdShow.hashCode()
        result = result * 31 + adType.hashCode()
        result = result * 31 + adId.hashCode()
        return result * 31 + isAdmob.hashCode()
    }

    override fun toString(): String =
        "LoadAd(isAdShow=$isAdShow, adType=$adType, adId=$adId, isAdmob=$isAdmob)"
}
