package com.cysaria.parking.addVehicle.manage

class ManageVehicleAutoPayItemContentType(
    private val items: List<Any?>,
) : ((Int) -> Any?) {
    // All items share the same (null) content type.
    override fun invoke(p1: Int): Any? {
        // Indexing keeps the out-of-range failure even though the value is unused.
        items[p1]
        return null
    }
}
