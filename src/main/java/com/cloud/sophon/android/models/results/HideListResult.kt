/*
 * Kotlinx-serializable models for a paged list response, where each entry pairs a file record with
 * an integer object type.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode to empty values rather than failing.
 */
@Serializable
data class HideListResult(
  val list: List<Item0> = emptyList(),
  val pagePagination: PagePagination = PagePagination()
) {

  @Serializable
  data class Item0(
    val file: File = File(),
    val hiddenObjectYpe: Int = 0
  ) {

    @Serializable
    data class File(
      val createAt: String = "",
      val dirParentId: String = "",
      val id: String = "",
      val isHidden: Boolean = false,
      val name: String = "",
      val path: String = "",
      val previewUrl: String = "",
      val queryDate: String = "",
      val size: String = "",
      val sourceEnabled: Boolean = false,
      val thumbs: Thumbs = Thumbs(),
      val type: Int = 0,
      val duration: Double = 0.0,
      val updateAt: String = "",
    ) {

      /**
       * Reads the capitalized JSON key Icon into icon.
       */
      @Serializable
      data class Thumbs(
        @SerialName("Icon")
        val icon: String = ""
      )
    }
  }

  /**
   * The total arrives as a string, so parse it before counting.
   */
  @Serializable
  data class PagePagination(
    val total: String = ""
  )
}
