package app.formatting

/** A formatter that pads the number it writes (PaddedFormatters joins several). */
interface PaddingFormatter
