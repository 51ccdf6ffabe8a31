/*
 * Maps every index to null, whatever the list holds.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.dao.vldl.VehicleLicenseResponse

import kotlin.jvm.functions.Function1

class IndexedNullTypeLambda(private val items: List<VehicleLicenseResponse>): Function1<Int, Any?> {
    /**
     * The lookup still runs first, so an index outside the list throws instead of returning null.
     */
    override operator fun invoke(index: Int): Any? { val item = items[index]
        return null
    }
}
