package com.cysaria.vldl.plates.purchasePlateNumber.shared

import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.vldl.plates.models.purchasePlate.response.ApplicationInfo

/**
 * Marks the application as requested (its request sheet opens) and stores the plate for the later
 * receipt. Applied when the loaded application's profile is not committed.
 */
class LoadRequestPlateCommittedUpdate(val applicationInfo: ApplicationInfo, val plate: PlateNumber) :
    (PurchaseState) -> PurchaseState {
    override fun invoke(state: PurchaseState): PurchaseState {
        return state.copy(
            applicationReferenceNo = applicationInfo.applicationReferenceNo,
            showRequestSheet = true,
            plateRequest = plate,
            depositAmount = "5000"
        )
    }
}


/** State update applied on successful `loadRequestPlate`. */
internal class LoadRequestPlateStateUpdate(
    private val plate: PlateNumber,
    private val applicationInfo: ApplicationInfo?,
) : (PurchaseState) -> PurchaseState {
    /**
     * A null applicationInfo clears any earlier applicationReferenceNo, because the reference
     * number is then set to null.
     */
    override fun invoke(state: PurchaseState): PurchaseState = state.copy(
        isButtonEnabled = true,
        plateRequest = plate,
        applicationReferenceNo = applicationInfo?.applicationReferenceNo,
    )
}
