package modules

// The app's feature modules that CommonUtils keeps one of each (its module registry fields).

class SettingsModule
class DirectoryModule
class MediaModule
class TransferModule
class SyncModule
class ChannelModule
class AccountModule
class DataModule
class NetworkModule
class StorageModule
class AppModule
