package app.api

/** The backend's hosts: see u.ApiHosts. */
typealias ApiHosts = u.ApiHosts
