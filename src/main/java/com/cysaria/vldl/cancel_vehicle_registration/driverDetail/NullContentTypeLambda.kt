package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

import kotlin.jvm.internal.Lambda

// Default content type for list items: always null.
object NullContentTypeLambda : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    /**
     * Returning null for every item puts all items in one shared content type.
     */
    override fun invoke(p1: Any?) = null
}
