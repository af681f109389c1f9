/*
 * Holds a type label and its count, built from a database KeyCountPair; a null pair becomes an
 * empty type with count zero.
 */
package com.cloud.sophon.android.models.results

import app.database.KeyCountPair

data class ActivityRecordResult(
  var type: String,
  var count: Long,
) {
   companion object {
       fun fromActivityRecordEntity(entity: KeyCountPair?): ActivityRecordResult {
           return ActivityRecordResult(
               type = entity?.key ?: "",
               count = entity?.count ?: 0
           )
       }
   }
}
