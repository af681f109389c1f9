package numbering

/** A numeric field of a date-time format. */
interface NumberField
