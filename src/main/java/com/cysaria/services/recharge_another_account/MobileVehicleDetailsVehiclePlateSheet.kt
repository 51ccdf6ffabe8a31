package com.cysaria.services.recharge_another_account

import androidx.compose.runtime.State
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

// Opens the vehicle plate sheet unless a request is in progress.
private fun MobileVehicleDetailsVehiclePlateSheet(
    openSheet: (CommonBottomSheetScreen) -> Unit,
    stateDelegate: State<RechargeAnotherAccountState>,
) = {it: CommonBottomSheetScreen ->
    if (stateDelegate.value.isLoading){
        // While a request is loading, taps are dropped so no sheet opens mid-request.
        Unit
    } else {
        // The lambda argument is ignored; the plate sheet opens whatever screen was passed in.
        openSheet(CommonBottomSheetScreen.VehiclePlate)
    }
}
