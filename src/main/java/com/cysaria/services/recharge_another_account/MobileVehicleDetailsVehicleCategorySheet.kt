package com.cysaria.services.recharge_another_account

import androidx.compose.runtime.State
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

// Opens the vehicle category sheet unless a request is in progress.
private fun MobileVehicleDetailsVehicleCategorySheet(
    openSheet: (CommonBottomSheetScreen) -> Unit,
    stateDelegate: State<RechargeAnotherAccountState>,
) = {it: CommonBottomSheetScreen ->
    if (!stateDelegate.value.isLoading){
        // The lambda argument is ignored, so this always opens the vehicle category sheet; while
        // loading it returns Unit without opening anything.
        openSheet(CommonBottomSheetScreen.VehicleCategory)
    } else Unit
}
