package app.channel.detail

/**
 * Holds the entered folder name as given, with no trimming or validation here.
 */
internal data class OnOperationCreateFolderConfirm(
    val name: String
) : MiscUtils()
