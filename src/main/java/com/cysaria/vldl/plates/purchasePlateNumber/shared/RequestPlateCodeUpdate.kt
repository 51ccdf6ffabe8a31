package com.cysaria.vldl.plates.purchasePlateNumber.shared

/**
 * State update that shows the request confirmation dialog and builds the full plate number
 * from the category code and the plate number.
 */
internal object RequestPlateCodeUpdate : (PurchaseState) -> PurchaseState {
    override fun invoke(state: PurchaseState): PurchaseState {
        // A missing category or code falls back to an empty prefix. For example, code "A" and
        // number "123" give "A123".
        val categoryCode = state.plateRequest.plateCategory?.plateCode?.code ?: ""
        val plateCode = categoryCode + state.plateRequest.plateNumber
        return state.copy(showRequestSheet = false, isRequestSuccess = true, plateNumber = plateCode)
    }
}
