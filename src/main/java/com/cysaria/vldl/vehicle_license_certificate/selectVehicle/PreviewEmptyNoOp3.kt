/*
 * A do-nothing three-argument handler for an optional vehicle item, an optional special-vehicle
 * card item and a string.
 */
package com.cysaria.vldl.vehicle_license_certificate.selectVehicle

import com.cysaria.vldl.common.cards.SelectSpecialVehicleCardItem
import com.cysaria.vldl.common.cards.SelectVehicleListItem

internal object PreviewEmptyNoOp3 : Function3<SelectVehicleListItem?, SelectSpecialVehicleCardItem?, String, Unit> {
    override fun invoke(p1: SelectVehicleListItem?, p2: SelectSpecialVehicleCardItem?, p3: String) {}
}
