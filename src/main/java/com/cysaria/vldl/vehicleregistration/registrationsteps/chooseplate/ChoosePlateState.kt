/*
 * Holds one snapshot of the plate-choosing state: loading and error flags, the chosen plate,
 * design and front and rear sizes with their enabled flags, the active tab, and the owned,
 * pre-reserved, category and plate-data lists. A changed state is made with copy(), and two states
 * are equal only when every property matches.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate

import com.cysaria.common.bottomsheet.vldlsheets.PlateData
import com.cysaria.common.dao.vldl.vehicleregistration.BasketVehicleInfo
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.dao.vehicleregistration.AllowedPlateDetails
import com.cysaria.vldl.dao.vehicleregistration.ApplicationPlate
import com.cysaria.vldl.dao.vehicleregistration.MetalPlate
import com.cysaria.vldl.dao.vehicleregistration.OwnedPlateCategories
import com.cysaria.vldl.dao.vehicleregistration.VehicleRegistrationApplication
import com.cysaria.vldl.dao.vehicleregistration.VehicleRegistrationPlateCategories

/**
 * Every property has a default, so ChoosePlateState() starts not loading, with no error and no
 * selected plate, on the OwnedReserved tab with isOwned true, yet selectedApplicationPlate already
 * holds an ApplicationPlate() rather than null. copy() is shallow: the four MutableList properties
 * keep the same list objects in the new state, so adding to ownedPlates through one state changes
 * what the other sees, and equals compares those lists by their content at the moment of the call.
 */
data class ChoosePlateState(
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorMessage: Boolean = false,
    val plateList: List<String> = emptyList(),
    val selectedPlate: OwnedPlateCategories? = null,
    val showPlateError: Boolean = false,
    val plateDesignList: List<MetalPlate> = emptyList(),
    val selectedLogoOriginal: MetalPlate? = null,
    val selectLogoOriginalEnabled: Boolean = false,
    val frontPlateSizeList: List<AllowedPlateDetails> = emptyList(),
    val selectedFrontPlateSize: AllowedPlateDetails? = null,
    val selectedFrontPlateEnabled: Boolean = false,
    val rearPlateSize: List<AllowedPlateDetails> = emptyList(),
    val selectedRearPlateSize: AllowedPlateDetails? = null,
    val selectedRearPlateEnabled: Boolean = false,
    val checkedAdditionalPlate: Boolean = false,
    val proceedPlateBtn: Boolean = false,
    val acceptTermsConditions: Boolean = false,
    val selectedTab: ChoosePlateTabItem = ChoosePlateTabItem.OwnedReserved,
    val selectedVehicleRegistrationApplication: VehicleRegistrationApplication? = null,
    val selectedApplicationPlate: ApplicationPlate? = ApplicationPlate(),
    val isOwned: Boolean = true,
    val ownedPlates: MutableList<OwnedPlateCategories> = mutableListOf(),
    val plateCategories: MutableList<VehicleRegistrationPlateCategories> = mutableListOf(),
    val plateData: MutableList<PlateData> = mutableListOf(),
    val vehicleInfo: BasketVehicleInfo? = null,
    val vehicleRegistrationExtra: VehicleRegistrationExtra? = null,
    val currentTab: Int = 0,
    val preReservedPlates: MutableList<OwnedPlateCategories> = mutableListOf()
)
