/*
 * Holds one immutable snapshot of a plate-change review screen: loading and error-sheet flags,
 * vehicle and plate selections, plate sizes and details, and flags and lists for fines and black
 * points.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.radioButtons.PlateVehicleDetailDataImp
import com.cysaria.vldl.plates.models.changePlate.FineDescription

/**
 * Every field has a default, so a no-argument call gives an idle state with no error, empty
 * strings and lists, and default plate details; copy can change single fields and keep the rest.
 */
data class ReviewInformationScreenStates(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean =false,
    val errorEntity: ErrorEntity? = null,
    val vehicleInfos: PlateVehicleDetailDataImp? = null,
    val selectedVehicle: PlateVehicleDetailDataImp? = null,
    val plateNumberList:  List<PlateVehicleDetailDataImp> = emptyList(),
    val plateLogoType: String = "",
    val frontPlateSize: String = "",
    val backPlateSize: String = "",
    val plateDetails: PlateInfoDataForPMS = PlateInfoDataForPMS(),
    val frontPlateDetails: PlateInfoDataForPMS = PlateInfoDataForPMS(),
    val backPlateDetails: PlateInfoDataForPMS = PlateInfoDataForPMS(),
    val hasFines: Boolean = false,
    val hasBlackPoint: Boolean = false,
    val isBlackPointDeclared: Boolean = false,
    val hasOwnedReservedPlate: Boolean = false,
    val finesToPay: String = "",
    val ownedPlate: Boolean = false,
    val fines: List<FineDescription> = emptyList(),
)
