package network

/** The backend's hosts: see u.ApiHosts. */
typealias ApiHosts = u.ApiHosts
