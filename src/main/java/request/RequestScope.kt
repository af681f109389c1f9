package request

/** See we.RequestScope. */
typealias RequestScope = we.RequestScope
