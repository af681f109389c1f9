package config

/** See app.config.UploadConfig. */
typealias UploadConfig = app.config.UploadConfig
