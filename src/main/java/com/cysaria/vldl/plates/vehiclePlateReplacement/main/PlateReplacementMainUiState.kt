/*
 * Keeps the screen's state as Compose MutableState fields, so any write causes readers to
 * recompose. The continue button's enabled flag is computed from the selected vehicle.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.radioButtons.PlateVehicleDetailDataImp

data class PlateReplacementMainUiState(
    val dateOfDrivingLicense: MutableState<String?> = mutableStateOf(null),
    val drivingLicenseNumber: MutableState<String?> = mutableStateOf(null),

    val selectedVehicleItem: MutableState<PlateVehicleDetailDataImp?> = mutableStateOf(null),
    val plateDetailsVehicleLists: MutableState<List<PlateVehicleDetailDataImp>?> = mutableStateOf(null),

    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val errorEntity: MutableState<ErrorEntity?> = mutableStateOf(null),
    val isShowErrorBottomSheet: MutableState<Boolean> = mutableStateOf(false),

) {
    /**
     * Recomputed only when selectedVehicleItem changes. It stays false after the vehicle list
     * loads until one item is chosen. It is declared in the body, so equals, hashCode and copy
     * ignore it.
     */
    val isEnableContinueButton by derivedStateOf {
        selectedVehicleItem.value != null
    }
}
