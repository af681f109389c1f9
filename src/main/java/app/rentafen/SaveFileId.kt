/*
 * Action that wraps a list of intent items as an ActionBase2.
 */
package app.rentafen

import com.cloud.sophon.android.android.models.intent.RentaFenIntentItem

data class SaveFileId(val intentList:List<RentaFenIntentItem>):ActionBase2()
