/*
 * Holds the immutable UI state for the third plate design screen: loading and bottom-sheet flags,
 * terms acceptance, the chosen design type, plate and vehicle details, and any error or violation
 * text. The defaults give an idle screen with blank strings and null details. Because it is a data
 * class, each change is made by copying it.
 */
package com.cysaria.vldl.plates.thirdPlateNumber.thirdPlateDesign

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.radioButtons.PlateVehicleDetailDataImp

data class ThirdPlateDesignStates(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isTermsAndConditionsChecked: Boolean = false,
    val showTermsAndConditions: Boolean = false,
    val designType: String = "",
    val plateDetails: PlateInfoDataForPMS? = null,
    val vehicleDetails: PlateVehicleDetailDataImp? = null,
    val hasOldPlate: Boolean = false,
    val isShowInfoBottomSheet: Boolean = false,
    val violationMessage: String = "",
)
