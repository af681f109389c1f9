package events

/** The base of the download list's Java intents (pause all, cancel all, clear all): a TaskDownloadIntent. */
abstract class TransferIntents : ApiHosts()
