package modules

import app.fields.PathOperation
import scheduling.ModuleConfig

/** A module that a schedule builder attaches, with its settings. */
class AttachedModule(val config: ModuleConfig) : PathOperation
