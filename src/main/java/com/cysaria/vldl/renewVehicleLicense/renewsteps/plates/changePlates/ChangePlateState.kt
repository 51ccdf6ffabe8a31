/*
 * Holds, as one immutable value, the state of a plate-change screen: loading and error display,
 * the offered plate designs and front and rear sizes, the current selections, and whether
 * confirming is enabled.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.dao.vehicleregistration.AllowedPlateDetails
import com.cysaria.vldl.dao.vehicleregistration.MetalPlate

/**
 * Every field has a default, so ChangePlateState() starts with nothing selected and empty lists;
 * as a data class, its copy keeps every field not named.
 */
data class ChangePlateState(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val selectedLogoOriginal: MetalPlate? = null,
    val showPlateError: Boolean = false,
    val renewVehicleExtra: RenewVehicleExtra = RenewVehicleExtra(),
    val selectedFrontPlateSize: AllowedPlateDetails? = null,
    val selectedRearPlateSize: AllowedPlateDetails? = null,
    val plateDesignList: List<MetalPlate> = listOf(),
    val frontPlateSizeList: List<AllowedPlateDetails> = listOf(),
    val rearPlateSize: List<AllowedPlateDetails> = listOf(),
    val confirmButtonState: Boolean = false,
    val stringBlockersList: List<String>? = listOf(),
    val isYesChangeSelected: Boolean = true,
    val changePlate: String = "NO",
    val screenTitle: Int? = null
)
