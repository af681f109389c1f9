/*
 * Converts backend product list DTOs into the product model the UI uses, producing one model per
 * DTO in input order. The two factory functions map the same fields, except that the web variant
 * fills googlePlayProductId from productId. Both fill offerId from the DTO's googlePlayOfferId.
 * offerId and googlePlayProductIdList are var, so callers may change them after conversion.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.models.enums.ServerSubscriptionPeriodType
import com.cloud.sophon.android.models.results.dto.Description
import com.cloud.sophon.android.models.results.dto.ProductListResultDto

/**
 * App 模型：供 UI 使用的產品資料。
 */
data class BackendProduct(
  val productId: String,
  val appleProductId: String,
  val currency: String,
  val descriptions: List<Description>,
  val googlePlayProductId: String,
  val periodType: ServerSubscriptionPeriodType,
  val price: String,
  val title: String,
  var offerId: String,
  var googlePlayProductIdList: List<String>,
) {
  companion object {
    /**
     * 實體轉換為模型。
     */
    fun fromProductListResultDto(result: List<ProductListResultDto>): List<BackendProduct> {
      // An empty input list yields an empty list, and googlePlayProductId is taken directly from
      // the DTO.
      return result.map { productDto ->
          BackendProduct(
            productId = productDto.productId,
            appleProductId = productDto.appleProductId,
            currency = productDto.currency,
            descriptions = productDto.descriptions,
            googlePlayProductId = productDto.googlePlayProductId,
            periodType = productDto.periodType,
            price = productDto.price,
            title = productDto.title,
            googlePlayProductIdList = productDto.googlePlayProductIdList,
            offerId = productDto.googlePlayOfferId,
          )
        }
    }

    /**
     * 實體轉換為模型。
     */
    fun fromWebProductListResultDto(result: List<ProductListResultDto>): List<BackendProduct> {
      // For the same input this differs from fromProductListResultDto only in googlePlayProductId.
      // For example, a DTO with productId p1 gives googlePlayProductId p1, whatever the DTO's own
      // googlePlayProductId holds.
      return result.map { productDto ->
          BackendProduct(
            productId = productDto.productId,
            appleProductId = productDto.appleProductId,
            currency = productDto.currency,
            descriptions = productDto.descriptions,
            // 網頁產品以 productId 作為 Google Play 產品 ID
            googlePlayProductId = productDto.productId,
            periodType = productDto.periodType,
            price = productDto.price,
            title = productDto.title,
            googlePlayProductIdList = productDto.googlePlayProductIdList,
            offerId = productDto.googlePlayOfferId,

          )
        }
    }
  }
}
