package com.cysaria.vldl.plates.purchasePlateNumber.shared

import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.vldl.plates.models.purchasePlate.response.ApplicationInfo

/**
 * Marks the application as requested and stores the plate for the later receipt.
 */
class LoadRequestPlateStateUpdate(val applicationInfo: ApplicationInfo, val plate: PlateNumber) :
    (PurchaseState) -> PurchaseState {
    override fun invoke(state: PurchaseState): PurchaseState {
        return state.copy(
            applicationId = applicationInfo.applicationReferenceNo,
            isApplicationRequested = true,
            plateRequest = plate,
            totalAmount = "5000"
        )
    }
}
