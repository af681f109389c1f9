package scheduling

/** The settings of an attached schedule module (none beyond the defaults). */
class ModuleConfig
