package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination

// Default per-item content type: no content type for any item.
object DefaultItemKey : (Any?) -> Any? {
    /**
     * Returns null for every item, including null items.
     */
    override fun invoke(item: Any?): Any? = null
}
