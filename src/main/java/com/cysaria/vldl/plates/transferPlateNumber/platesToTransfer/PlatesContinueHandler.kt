/*
 * Sends a chosen plate to the buyer callback when type equals buyTag, and to the seller callback
 * in every other case.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.common.dao.platesFeature.PlatesInfo

class PlatesContinueHandler(
    private val type: String,
    private val buyTag: String,
    private val onContinueAsBuyer: (PlatesInfo) -> Unit,
    private val onContinueAsSeller: (PlatesInfo) -> Unit,
) : (PlatesInfo) -> Unit {
    override fun invoke(phase: PlatesInfo) {
        // The check is exact string equality, so a type that differs from buyTag in any way, even
        // only by letter case, takes the seller path.
        if (type == buyTag) {
            onContinueAsBuyer(phase)
        } else {
            onContinueAsSeller(phase)
        }
    }
}
