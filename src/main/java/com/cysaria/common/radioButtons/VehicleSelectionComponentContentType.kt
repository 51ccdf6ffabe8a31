package com.cysaria.common.radioButtons

/**
 * Always returns null, so every row falls under the same content type.
 */
class VehicleSelectionComponentContentType(
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        // Items carry no content type; the lookup only checks the index.
        items[it]
        return null
    }
}
