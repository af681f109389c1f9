package app.settings

/** The store of the browser settings table (BrowserSettingEntity) that app.database2.DatabaseHolder keeps a slot for. */
class BrowserSettingService
