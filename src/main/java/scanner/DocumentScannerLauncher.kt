package scanner

/** The document scanner's launcher (app.scanner.DocumentScannerLauncher) under the name the test screen uses. */
typealias DocumentScannerLauncher = app.scanner.DocumentScannerLauncher
