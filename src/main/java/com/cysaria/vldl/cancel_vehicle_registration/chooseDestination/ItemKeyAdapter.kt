package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination

// Maps a list index to the key of the item at that index.
class ItemKeyAdapter(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when the index is outside the held items list.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
