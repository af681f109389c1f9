/*
 * An abstract base that declares no members of its own on top of CommonUtils.
 */
package app.directory;

import app.nav.base.CommonUtils;

public abstract class UiEvent extends CommonUtils {
}
