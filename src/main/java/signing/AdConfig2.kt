package signing

/** How an order callback's values appear in the text that its signature is computed over. */
object AdConfig2 {
    /** A value stands in the signed text as it is. */
    fun toSignatureValue(value: String): String = value
}
