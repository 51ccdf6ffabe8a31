/*
 * Holds the plate-transfer screen's state as one immutable data class, changed by copying it with
 * new values. The fields cover loading and error display, the entered plate and its details, buyer
 * details, several plate lists with a selection of reserved plate ids, and flags for bottom sheets
 * and the transfer button.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.plates.constants.transferServiceConstants.PlateTransferScreen
import com.cysaria.vldl.plates.models.BuyerSellerDetails

/**
 * Every field has a default, so calling it with no arguments gives the starting state: nothing
 * loading, blank strings, empty lists, no current screen and buyer type "Company".
 * isShowReservedBottomSheet alone is a Compose MutableState, and copy() is shallow, so all copies
 * share that one holder.
 */
data class PlateNumberToTransferStates(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val plateNumber: String = "",
    val isPlateNumberValid: Boolean = false,
    val plateInfo: PlatesInfo = PlatesInfo(),
    val isPlateInProgress: Boolean = false,
    val currentScreen: PlateTransferScreen? = null,
    val selectedBuyerType: String = "Company",
    val tradeLicenseNumber: String = "",
    val selectedLicenceSource: String = "",
    val searchNationality: String = "",
    val buyerSellerDetails: BuyerSellerDetails = BuyerSellerDetails(),
    val buyPlates: List<PlatesInfo> = emptyList(),
    val sellPlates: List<PlatesInfo> = emptyList(),
    val ownedPlates: List<PlatesInfo> = emptyList(),
    val reservedPlates: List<PlatesInfo> = emptyList(),
    val activeReservedPlates: List<PlatesInfo> = emptyList(),
    val reservedBasketNo: String = "",
    val activePhase: String = "",
    val isTransferButtonEnabled: Boolean = false,
    val selectedReservedPlatesIds: List<Int> = emptyList(),
    val isAllSelected: Boolean = false,
    val activeReservedPhase: String = "",
    val isPlateReserved: Boolean = false,
    val isShowReservedBottomSheet: MutableState<Boolean> = mutableStateOf(false),
    val showEmptyPlateList: Boolean = false,
    val isShowInfoBottomSheet: Boolean = false,
    val violationMessage: String = ""
)
