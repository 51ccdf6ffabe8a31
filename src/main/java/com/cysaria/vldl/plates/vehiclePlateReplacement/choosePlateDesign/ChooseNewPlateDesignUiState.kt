/*
 * Holds the state of a screen for choosing a new plate design, with each field wrapped in a
 * Compose MutableState so that assigning to its value recomposes any composable reading it. Fields
 * form two parallel groups with matching shapes: one built around originalPlate, and one whose
 * names add "Owned". Each group has its design lists, lists grouped by category, front and back
 * selections and preselected plates. Shared loading, error and continue flags sit beside them.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.dao.plates.plateReplacement.PlateInfo
import com.cysaria.vldl.dao.plates.plateReplacement.PlateNumberDetails

/**
 * The data class properties are MutableState references, so copy() makes a new instance whose
 * fields point to the same state holders: a write through the copy is seen by the original. Most
 * fields start as null, meaning nothing has been set yet. The category maps are typed as nullable
 * but start as emptyMap(), so readers see an empty map rather than null until one is assigned. The
 * reserved-plate flags are Boolean? and stay null until set. isContinueEnabled starts false.
 */
data class ChooseNewPlateDesignUiState(
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val errorEntity: MutableState<ErrorEntity?> = mutableStateOf(null),
    val isShowErrorBottomSheet: MutableState<Boolean> = mutableStateOf(false),

    val originalPlate: MutableState<PlateInfoDataForPMS?> = mutableStateOf(null),
    val initialPlate: MutableState<PlateInfoDataForPMS?> = mutableStateOf(null),

    val oldPlateInfo: MutableState<PlateInfo?> = mutableStateOf(null),
    val plateNumberDetails: MutableState<PlateNumberDetails?> = mutableStateOf(null),
    val plateDesignList: MutableState<List<PlateInfoDataForPMS>?> = mutableStateOf(null),
    val fontDesignList: MutableState<List<PlateInfoDataForPMS>?> = mutableStateOf(null),
    val backDesignList: MutableState<List<PlateInfoDataForPMS>?> = mutableStateOf(null),
    val ownedReservedPlate: MutableState<List<PlateInfoDataForPMS>?> = mutableStateOf(null),
    val allFrontDesignListsByCategory: MutableState<Map<String, List<PlateInfoDataForPMS>>?> =
        mutableStateOf(emptyMap()),
    val allBackDesignListsByCategory: MutableState<Map<String, List<PlateInfoDataForPMS>>?> =
        mutableStateOf(emptyMap()),

    val newPlateLogoType: MutableState<String?> = mutableStateOf(null),
    val newPlateFrontLogoType: MutableState<PlateInfoDataForPMS?> = mutableStateOf(null),
    val newPlateBackLogoType: MutableState<PlateInfoDataForPMS?> = mutableStateOf(null),

    val hasOwnedReservedPlate: MutableState<Boolean?> = mutableStateOf(null),
    val preSelectedOriginalPlate: MutableState<PlateInfoDataForPMS?> = mutableStateOf(null),
    val preSelectedOriginalFrontPlate: MutableState<PlateInfoDataForPMS?> = mutableStateOf(null),
    val preSelectedOriginalBackPlate: MutableState<PlateInfoDataForPMS?> = mutableStateOf(null),

    val initialOwnedPlate: MutableState<PlateInfoDataForPMS?> = mutableStateOf(null),

    val oldOwnedPlateInfo: MutableState<PlateInfo?> = mutableStateOf(null),
    val plateOwnedNumberDetails: MutableState<PlateNumberDetails?> = mutableStateOf(null),
    val plateOwnedDesignList: MutableState<List<PlateInfoDataForPMS>?> = mutableStateOf(null),
    val fontOwnedDesignList: MutableState<List<PlateInfoDataForPMS>?> = mutableStateOf(null),
    val backOwnedDesignList: MutableState<List<PlateInfoDataForPMS>?> = mutableStateOf(null),
    val allOwnedFrontDesignListsByCategory: MutableState<Map<String, List<PlateInfoDataForPMS>>?> = mutableStateOf(emptyMap()),
    val allOwnedBackDesignListsByCategory: MutableState<Map<String, List<PlateInfoDataForPMS>>?> = mutableStateOf(emptyMap()),

    val newOwnedPlateLogoType: MutableState<String?> = mutableStateOf(null),
    val newOwnedPlateFrontLogoType: MutableState<PlateInfoDataForPMS?> = mutableStateOf(null),
    val newOwnedPlateBackLogoType: MutableState<PlateInfoDataForPMS?> = mutableStateOf(null),

    val hasOwnedOwnedReservedPlate: MutableState<Boolean?> = mutableStateOf(null),
    val preOwnedSelectedOriginalPlate: MutableState<PlateInfoDataForPMS?> = mutableStateOf(null),
    val preOwnedSelectedOriginalFrontPlate: MutableState<PlateInfoDataForPMS?> = mutableStateOf(null),
    val preOwnedSelectedOriginalBackPlate: MutableState<PlateInfoDataForPMS?> = mutableStateOf(null),


    val isContinueEnabled: MutableState<Boolean> = mutableStateOf(false)
)
