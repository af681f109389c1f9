package app.web

/** The web page screen's state under the name that its WebView factory reads it by. */
typealias WebViewState = WebViewModel
