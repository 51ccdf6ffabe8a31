package com.cysaria.vldl.managevehicle.v2.select

// Default content type for list items: none.
private object ListVehicleViewDefaultContentType : (Any?) -> Any? {
    /**
     * Returning null for every item puts all items in one shared content type, so composition
     * reuse is never split by type.
     */
    override fun invoke(item: Any?): Any? = null
}
