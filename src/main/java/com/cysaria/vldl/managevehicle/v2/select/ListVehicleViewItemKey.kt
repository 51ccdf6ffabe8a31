/*
 * Turns a lazy list index into the item's key through the supplied function; the key type is
 * non-null.
 */
package com.cysaria.vldl.managevehicle.v2.select

import com.cysaria.common.dao.vldl.VehicleLicenseResponse

private class ListVehicleViewItemKey(
    private val key: (item: VehicleLicenseResponse) -> Any,
    private val items: List<VehicleLicenseResponse>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]

        return key(item)
    }
}
