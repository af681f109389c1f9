package screens

/** The state holder of a screen that a composable group keys on. */
abstract class ScreenModel
