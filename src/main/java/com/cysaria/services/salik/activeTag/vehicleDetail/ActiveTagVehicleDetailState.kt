/*
 * Holds the Compose state for a vehicle-detail form. This covers loading and error flags, the two
 * chassis-number text fields, the selected lookup values and a per-component flag map. Each field
 * is a MutableState, so any write updates composables that read it. Two derived states build on
 * these fields: a private chassis check feeds the public next-button flag. Both recompute whenever
 * a state they read changes.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.network.ErrorEntity
import com.cysaria.services.dao.salik.activateTag.VehicleCategoryResponse
import com.cysaria.services.dao.salik.activateTag.VehicleColorResponse
import com.cysaria.services.dao.salik.activateTag.VehicleMakeResponse
import com.cysaria.services.dao.salik.activateTag.VehicleModelResponse
import com.cysaria.services.dao.salik.activateTag.VehiclePlateLengthResponse
import com.cysaria.services.dao.salik.activateTag.VehicleTypesResponseModel
import com.cysaria.services.dao.salik.activateTag.VehicleYearResponse

data class ActiveTagVehicleDetailState(
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val errorEntity: MutableState<ErrorEntity> = mutableStateOf(ErrorEntity()),
    val isShowErrorMessage: MutableState<Boolean> = mutableStateOf(false),


    val chassisNumberTF: MutableState<String> = mutableStateOf(""),
    val confirmChassisNumberTF: MutableState<String> = mutableStateOf(""),
    val selectedPlateLength: MutableState<VehiclePlateLengthResponse?> = mutableStateOf(null),
    val selectedVehicleMake: MutableState<VehicleMakeResponse?> = mutableStateOf(null),
    val selectedVehicleYear: MutableState<VehicleYearResponse?> = mutableStateOf(null),
    val selectedVehicleColor: MutableState<VehicleColorResponse?> = mutableStateOf(null),
    val selectedCategory: MutableState<VehicleCategoryResponse?> = mutableStateOf(null),
    val selectedVehicleModel: MutableState<VehicleModelResponse?> = mutableStateOf(null),


    val dropdownStates: MutableState<Map<VehicleDetailScreenComponents, Boolean>> = mutableStateOf(emptyMap()),
    val vehicleTypeLookResponse: MutableState<VehicleTypesResponseModel> = mutableStateOf(
        VehicleTypesResponseModel()
    ),
    val isPullToRefresh: MutableState<Boolean> = mutableStateOf(false),
) {

    // When the chassis number field is shown, both entries must be filled and match
    private val isValidChassisNumber = derivedStateOf {
        val showChassisFieldValue =
            dropdownStates.value[VehicleDetailScreenComponents.ChassisNumber] == true
        val chassisNumber = chassisNumberTF.value.isNotEmpty()
        val confirmNumber = confirmChassisNumberTF.value.isNotEmpty()
        // The match is an exact, case-sensitive string comparison, so "abc" and "ABC" do not
        // match.
        val chassisNumberString = chassisNumberTF.value == confirmChassisNumberTF.value
        if (showChassisFieldValue) {
            chassisNumber && confirmNumber && chassisNumberString
        } else {
            // When the flag is off, only the first entry needs text and the confirm field is
            // ignored.
            chassisNumber
        }

    }
    val isEnableNextBtn: State<Boolean> = derivedStateOf {
        val vehicleMake = selectedVehicleMake.value?.vehicleMake
        // The year is turned into text so it goes through the same blank check as the other
        // fields. For example, 2020 becomes "2020", while a null year stays null and fails.
        val vehicleYear = selectedVehicleYear.value?.vehicleYear?.toString()
        val vehicleColor = selectedVehicleColor.value?.vehicleColor
        val vehicleCategory = selectedCategory.value?.vehicleCategory
        val vehicleModel = selectedVehicleModel.value?.vehicleModel

        // isNullOrBlank rejects null, "" and whitespace-only values such as " ".
        val allNonNullAndNonEmpty = listOf(
            vehicleMake,
            vehicleYear,
            vehicleColor,
            vehicleCategory,
            vehicleModel
        ).all { !it.isNullOrBlank() }

        // For example, with all five selections filled and the flag off, a chassis entry of "X1"
        // enables the button.
        if (allNonNullAndNonEmpty)
            isValidChassisNumber.value
        else
            false
    }


}
