package app.h5.state

/** The one-shot navigation events that WebViewModel sends to MainH5Activity (LifecycleRepeater). */
abstract class H5NavigationEvent
