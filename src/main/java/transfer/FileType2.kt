package transfer

/** The kind of file an UpDownItem holds, which picks its icon. */
enum class FileType2 {
    VIDEO,
    AUDIO,
    PDF,
    IMAGE,
    UNKNOWN
}
