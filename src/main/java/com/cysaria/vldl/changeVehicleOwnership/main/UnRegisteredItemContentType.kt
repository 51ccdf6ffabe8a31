/*
 * Turns a per-item content-type function into an index-based one by passing the item at that
 * index; an index outside items throws.
 */
package com.cysaria.vldl.changeVehicleOwnership.main

import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehicleDataResponseVehicleOwnershipResponse

class UnRegisteredItemContentType(private val contentType: (Any?) -> Any?,
                                  private val items: List<VehicleDataResponseVehicleOwnershipResponse>) : (Int) -> Any? {


    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
