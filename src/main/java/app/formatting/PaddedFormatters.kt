package app.formatting

import numbering.NumberField

/**
 * Formatter made up of a list of other formatters.
 */
class PaddedFormatters(val formatters: List<PaddingFormatter>) : PaddingFormatter {

    /**
     * This constructor keeps only `zerosToAdd`; `number` is not stored.
     */
    constructor(
        number: NumberField,
        zerosToAdd: List<PaddingFormatter>,
    ) : this(zerosToAdd)

}
