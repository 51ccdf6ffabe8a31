/*
 * Holds the state of a screen for choosing plate designs as one immutable data class: loading and
 * error flags, the current and old plate data, front and back design lists grouped by category,
 * the selected front and back designs, and flags for continue, change and initialisation.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.dao.plates.plateReplacement.PlateInfo
import com.cysaria.vldl.dao.plates.plateReplacement.PlateNumberDetails

/**
 * Every field has a default, so ChooseDesignStates() means not loading, no error, empty lists and
 * continue disabled. Nothing here keeps paired fields in step, such as hasOwnedReservedPlate with
 * ownedReservedPlate, or isShowErrorBottomSheet with errorEntity, so code that sets one must set
 * the other.
 */
data class ChooseDesignStates(
    val isLoading : Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val originalPlate: PlateInfoDataForPMS? = null,
    val oldPlateInfo : PlateInfo? = null,
    val plateNumberDetails : PlateNumberDetails? = null,
    val plateDesignList : List<PlateInfoDataForPMS> = emptyList(),
    val fontDesignList : List<PlateInfoDataForPMS> = emptyList(),
    val backDesignList : List<PlateInfoDataForPMS> = emptyList(),
    val allFrontDesignListsByCategory : Map<String,List<PlateInfoDataForPMS>> = emptyMap(),
    val allBackDesignListsByCategory : Map<String, List<PlateInfoDataForPMS>> = emptyMap(),
    val preSelectedOriginalPlate: PlateInfoDataForPMS? = null,
    val preSelectedOriginalFrontPlate: PlateInfoDataForPMS? = null,
    val preSelectedOriginalBackPlate: PlateInfoDataForPMS? = null,
    val newPlateLogoType : String? = null,
    val newPlateFrontLogoType : PlateInfoDataForPMS? = null,
    val newPlateBackLogoType : PlateInfoDataForPMS? = null,
    val ownedReservedPlate : List<PlateInfoDataForPMS> = emptyList(),
    val hasOwnedReservedPlate : Boolean = false,
    val isContinueEnabled : Boolean = false,
    val plateChanged : Boolean = false,
    val isInitialized : Boolean = false,
    val isOwnedReservedSelected : Boolean = false
)
