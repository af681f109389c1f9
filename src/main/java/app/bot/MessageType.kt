package app.bot

/**
 * The kind of a bot chat message, from Message.messageType. MessageItem draws by declaration order (ordinal 2 with
 * the download tasks, 4 and 5 with the upgrade link, 10 with the Telegram bind link, the rest as text), so the
 * order stays. Code 0 is an ordinary message: the user's text, or the bot's reply that carries the download tasks
 * of its links in `extra`.
 */
enum class MessageType(@JvmField val code: Int) {
    UNKNOWN(-1),
    TEXT(1),
    DOWNLOAD_TASK(0),
    Detecting(3),
    COUNT_LIMIT_EXCEEDED(4),
    FREE_TRANSFER(5),
    UPLOAD_LIMIT(6),
    FAILED_TASK_COUNT(7),
    Detected(8),
    TELEGRAM_LIMIT(9),
    TG_LINK(10);

    companion object {
        /** The type with this code, UNKNOWN when none has it or it is null. */
        fun fromCode(code: Int?): MessageType = ValueLookup.fromCode(code)
    }
}
