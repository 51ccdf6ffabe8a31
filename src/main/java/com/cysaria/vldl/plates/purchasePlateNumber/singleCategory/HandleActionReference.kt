/*
 * Adapts a SingleCategoryViewModel into a plain action callback, forwarding every action unchanged
 * to its handleAction method.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.singleCategory

import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions

private class HandleActionReference(private val receiver: SingleCategoryViewModel) :
    (PlateServiceActions) -> Unit {
    override fun invoke(action: PlateServiceActions) {
        receiver.handleAction(action)
    }
}
