/*
 * Event for control visibility, where isShow may also be null.
 */
package app.preview2

import app.nav.base.CommonUtils

data class OnToggleControlVisible(val isShow: Boolean?) : CommonUtils()
