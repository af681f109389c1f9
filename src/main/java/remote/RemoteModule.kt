package remote

/** The remote-services module that CommonUtils registers. */
class RemoteModule
