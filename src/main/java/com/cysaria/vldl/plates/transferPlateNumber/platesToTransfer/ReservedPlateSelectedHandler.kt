/*
 * Reports the bound plate to onAction as OnSelectedReservedPlate; the selected flag is ignored, so
 * true and false send the same action.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.common.dao.platesFeature.PlatesInfo

class ReservedPlateSelectedHandler(
    private val onAction: (String, Any?) -> Unit,
    private val plateInfo: PlatesInfo,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) = onAction("OnSelectedReservedPlate", plateInfo)
}
