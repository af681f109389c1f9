/*
 * Adapts a menu-type callback for the view model: whatever kind holds, the tapped MainMeMenuType
 * is wrapped in MainMeMenuItemClick and passed to MainMeViewModel.handleIntent.
 */
package app.mainme

import com.cloud.sophon.android.android.models.enums.MainMeMenuType

class MainMeMenuClickHandler(
    private val owner: MainMeViewModel,
    private val kind: Int
) : Function1<MainMeMenuType, Unit> {
    public override fun invoke(menuType: MainMeMenuType): Unit {
        when (this.kind) {
            0 -> {
                this.owner.handleIntent(MainMeMenuItemClick(menuType))
            }
            else -> {
                this.owner.handleIntent(MainMeMenuItemClick(menuType))
            }
        }
    }
}
