/*
 * A UI intent carrying the folder name confirmed on create.
 */
package app.channel.detail

import mvi.UiIntent
internal data class OnOperationCreateFolderConfirm(
    val name: String
) : UiIntent
