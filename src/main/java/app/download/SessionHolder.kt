package app.download

/** The signed-in user's session under the name that some repositories use: see UserRepository. */
typealias SessionHolder = UserRepository
