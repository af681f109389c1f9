package nav

/** The base type of the recycle bin's events, under this package's name: see app.nav.base.CommonUtils. */
abstract class CommonUtils : app.nav.base.CommonUtils()
