/*
 * Holds the screen state for picking replacement plates as a single immutable data class, so each
 * change is made by copying it with some fields altered. It keeps the loading and error-sheet
 * flags, the plate lists to choose from, and the current choices for plate, front size, rear size
 * and logo design, along with a flag that enables each choice.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

import com.cysaria.common.bottomsheet.vldlsheets.PlateData
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.dao.vehicleregistration.AllowedPlateDetails
import com.cysaria.vldl.dao.vehicleregistration.MetalPlate
import com.cysaria.vldl.dao.vehicleregistration.OwnedPlateCategories
import com.cysaria.vldl.dao.vehicleregistration.VehicleRegistrationPlateCategories

/**
 * Defaults give the starting screen: not loading, no error, first tab, owned plates mode, logo
 * choice enabled but front and rear size choices disabled. Copies share the same mutable list
 * instances.
 */
data class ReplaceLostPlatesState(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val proceedPlateBtn: Boolean = false,
    val currentTab: Int = 0,
    val plateData: List<PlateData>? = emptyList(),
    val selectedPlateData: PlateData? = PlateData(),
    val isOwned: Boolean = true,
    val ownedPlates: MutableList<OwnedPlateCategories> = ArrayList(),
    val selectedPlate: OwnedPlateCategories? = null,
    val showPlateError: Boolean = false,
    val selectedRearPlateSize: AllowedPlateDetails? = null,
    val selectedRearPlateEnabled: Boolean = false,
    val selectedLogoOriginal: MetalPlate? = null,
    val selectLogoOriginalEnabled: Boolean = true,
    val selectedFrontPlateSize: AllowedPlateDetails? = null,
    val selectedFrontPlateEnabled: Boolean = false,
    val plateDesignList: List<MetalPlate> = emptyList(),
    val frontPlateSizeList: List<AllowedPlateDetails> = emptyList(),
    val rearPlateSize: List<AllowedPlateDetails> = emptyList(),
    val plateCategories: MutableList<VehicleRegistrationPlateCategories> = ArrayList(),
    val preReservedPlates: MutableList<OwnedPlateCategories> = ArrayList(),
    val stringBlockersList: List<String?> = emptyList(),
    val reserveCurrentPlate: String = "PRESERVED",
    val isReserveSelected: Boolean = false,
)
