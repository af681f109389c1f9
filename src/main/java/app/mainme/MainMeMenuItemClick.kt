/*
 * Intent for a tapped menu item, carrying that item's menu type.
 */
package app.mainme

import com.cloud.sophon.android.android.models.enums.MainMeMenuType

data class MainMeMenuItemClick(val menuType: MainMeMenuType) : MainMeInternalIntent()
