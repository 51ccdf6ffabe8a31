/*
 * Reducer that copies a reserved plate list and a reserved journey's basket reference and active
 * phase into the transfer screen state, leaving every other field as it was.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.vldl.plates.models.transferPlate.response.LoadReservedActiveJourneyByReference

internal class ActiveJourneysByReferenceUpdate(
    private val reservedPlate: List<PlatesInfo>?,
    private val reservedJourney: LoadReservedActiveJourneyByReference,
) : (PlateNumberToTransferStates) -> PlateNumberToTransferStates {

    /**
     * Null inputs become empty: a null plate list gives an empty list, and a null basket reference
     * or phase gives an empty string.
     */
    override fun invoke(currentState: PlateNumberToTransferStates): PlateNumberToTransferStates =
        currentState.copy(
            activeReservedPlates = reservedPlate.orEmpty(),
            reservedBasketNo = reservedJourney.basketReferenceNo.orEmpty(),
            activeReservedPhase = reservedJourney.activePhase.orEmpty(),
        )
}
