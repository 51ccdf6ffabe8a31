/*
 * Binds one plate to a no-argument callback that, when called, reports that plate to onAction
 * under the OnSelectedPlateChanged action.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.common.dao.platesFeature.PlatesInfo

class PlateChangedHandler(
    private val onAction: (String, Any?) -> Unit,
    private val plateInfo: PlatesInfo,
) : () -> Unit {
    override fun invoke() = onAction("OnSelectedPlateChanged", plateInfo)
}
