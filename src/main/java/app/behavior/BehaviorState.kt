package app.behavior

/** The object whose float property a FabPreferenceBase reads and writes (getBehaviorValue/setBehaviorValue). */
interface BehaviorState
