/*
 * Holds a home banner for display and converts banner DTOs into it. The defaults (empty strings,
 * WEB_URL redirect, NONE page, sortOrder 0) let an instance be built with no arguments.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.models.enums.HomeBannerRedirectAppPage
import com.cloud.sophon.android.models.enums.HomeBannerRedirectType
import com.cloud.sophon.android.models.results.dto.HomeBannerItemDto

data class BannerItem(
  val bannerId: String = "",
  val imageUrl: String = "",
  val redirectUrl: String = "",
  val redirectType: HomeBannerRedirectType = HomeBannerRedirectType.WEB_URL,
  val appPage: HomeBannerRedirectAppPage = HomeBannerRedirectAppPage.NONE,
  val sortOrder: Int = 0,
) {
  companion object {
    fun fromHomeBannerItemDto(dtoList: List<HomeBannerItemDto>): List<BannerItem> {
      // Copies each DTO field for field and keeps input order. sortOrder is copied but does not
      // reorder the result, and an empty list maps to an empty list.
      return dtoList.map { productDto ->
        BannerItem(
          bannerId = productDto.bannerId,
          imageUrl = productDto.imageUrl,
          redirectUrl = productDto.redirectUrl,
          redirectType = productDto.redirectType,
          appPage = productDto.appPage,
          sortOrder = productDto.sortOrder
        )
      }
    }
  }
}
