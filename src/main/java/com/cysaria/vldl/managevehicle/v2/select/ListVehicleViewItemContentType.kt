/*
 * Maps a lazy list index to its item's content type through the supplied function; an out-of-range
 * index throws.
 */
package com.cysaria.vldl.managevehicle.v2.select

import com.cysaria.common.dao.vldl.VehicleLicenseResponse

private class ListVehicleViewItemContentType(
    private val contentType: (item: VehicleLicenseResponse) -> Any?,
    private val items: List<VehicleLicenseResponse>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]

        return contentType(item)
    }
}
