package base

/** The base type of the player screen's intents, under this package's name: see app.nav.base.CommonUtils. */
abstract class CommonUtils : app.nav.base.CommonUtils()
