package com.cysaria.services.recharge_another_account

import androidx.compose.runtime.State
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

// Opens the emirate sheet unless a request is in progress.
private fun MobileVehicleDetailsEmirateSheet(
    openSheet: (CommonBottomSheetScreen) -> Unit,
    stateDelegate: State<RechargeAnotherAccountState>,
) = {it: CommonBottomSheetScreen ->
    if (!stateDelegate.value.isLoading){
        // The lambda argument is ignored, so this always opens the emirate sheet; while loading it
        // returns Unit and nothing opens.
        openSheet(CommonBottomSheetScreen.Emirate)
    } else Unit
}
