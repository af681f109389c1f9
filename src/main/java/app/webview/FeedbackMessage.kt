package app.webview

/** The messages that MessageViewModel sends to its activity (BaseActivity.collectStateFlow → ResultCollector). */
abstract class FeedbackMessage
