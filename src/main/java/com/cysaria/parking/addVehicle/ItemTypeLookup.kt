package com.cysaria.parking.addVehicle

private class ItemTypeLookup(
    private val items: List<String>,
) : (Int) -> Any? {
    // All items share the same (null) content type.
    override fun invoke(index: Int): Any? {
        // The read keeps the same out-of-range failure as key lookup.
        items[index]
        return null
    }
}
