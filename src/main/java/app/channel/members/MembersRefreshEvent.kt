package app.channel.members

/** The selected members were removed; the list page says so. */
object MembersRefreshEvent
