package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination

// Maps a list index to the content type of the item at that index.
class ItemContentTypeAdapter(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException for an index outside items; null results are passed
     * through.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
