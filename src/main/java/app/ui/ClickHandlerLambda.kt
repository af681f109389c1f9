package app.ui

/** The canvas that CommonUtils.drawSegment draws a path segment on. */
abstract class ClickHandlerLambda
