package core

/** The base type of the directory list screen's events, under this package's name: see app.core.base.CommonUtils. */
abstract class CommonUtils : app.core.base.CommonUtils()
